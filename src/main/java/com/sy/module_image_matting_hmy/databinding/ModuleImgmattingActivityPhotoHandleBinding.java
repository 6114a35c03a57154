/*
 * Binds the module_imgmatting_activity_photo_handle layout, the matting edit screen, to typed
 * fields. It is a RelativeLayout root with back, undo, redo, compare and save TextViews, a
 * LinearLayout of tools, a bottom RelativeLayout and a PhotoEditView. A caller gets an instance
 * from inflate, which inflates the layout and can attach it, or from bind on a view inflated
 * elsewhere. Either way, bind looks up all eight children in the order the fields are declared. It
 * returns only a complete set and otherwise throws, naming the first missing id.
 */
package com.sy.module_image_matting_hmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_image_matting_hmy.customview.PhotoEditView;
import com.sy.module_image_matting_hmy.R;

public final class ModuleImgmattingActivityPhotoHandleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvUndo;

  @NonNull
  public final TextView tvRedo;

  @NonNull
  public final TextView tvCompare;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final LinearLayout llTools;

  @NonNull
  public final RelativeLayout rlBottomContainer;

  /**
   * The final field means the same PhotoEditView is referenced for the life of this object.
   */
  @NonNull
  public final PhotoEditView photoEditView;

  private ModuleImgmattingActivityPhotoHandleBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvBack, @NonNull TextView tvUndo, @NonNull TextView tvRedo, @NonNull TextView tvCompare, @NonNull TextView tvSave, @NonNull LinearLayout llTools, @NonNull RelativeLayout rlBottomContainer, @NonNull PhotoEditView photoEditView) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.tvUndo = tvUndo;
    this.tvRedo = tvRedo;
    this.tvCompare = tvCompare;
    this.tvSave = tvSave;
    this.llTools = llTools;
    this.rlBottomContainer = rlBottomContainer;
    this.photoEditView = photoEditView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImgmattingActivityPhotoHandleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container's layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImgmattingActivityPhotoHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the RelativeLayout root rather than parent. The
    // root is then attached by hand only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.module_imgmatting_activity_photo_handle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImgmattingActivityPhotoHandleBinding bind(@NonNull View rootView) {
    int id;
    // This is a labelled block: each step stores its id, looks the child up among rootView's
    // descendants, and breaks out on null. For example, if the first four TextViews are found but
    // tv_save is not, the search stops there and ll_tools is never looked up.
    missingId: {
      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_undo;
      TextView tvUndo = ViewBindings.findChildViewById(rootView, id);
      if (tvUndo == null) {
        break missingId;
      }

      id = R.id.tv_redo;
      TextView tvRedo = ViewBindings.findChildViewById(rootView, id);
      if (tvRedo == null) {
        break missingId;
      }

      id = R.id.tv_compare;
      TextView tvCompare = ViewBindings.findChildViewById(rootView, id);
      if (tvCompare == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.ll_tools;
      LinearLayout llTools = ViewBindings.findChildViewById(rootView, id);
      if (llTools == null) {
        break missingId;
      }

      id = R.id.rl_bottom_container;
      RelativeLayout rlBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomContainer == null) {
        break missingId;
      }

      id = R.id.photo_edit_view;
      PhotoEditView photoEditView = ViewBindings.findChildViewById(rootView, id);
      if (photoEditView == null) {
        break missingId;
      }

      // Reaching here means all eight lookups succeeded. The cast requires the layout's root to be
      // a RelativeLayout.
      return new ModuleImgmattingActivityPhotoHandleBinding((RelativeLayout) rootView, tvBack, tvUndo, tvRedo, tvCompare, tvSave, llTools, rlBottomContainer, photoEditView);
    }
    // id holds the child that failed, and getResourceName turns it into its package:id/name form
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
