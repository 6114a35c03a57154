/*
 * Binds one swatch of the image_module_item_color_layout layout, a FrameLayout root with a
 * CardView, an ImageView and a plain View called selectStatus, to typed fields. Both inflate
 * overloads produce the root and call bind. bind fetches cv_color, iv_color_pan and select_status
 * in that order. It returns only when all three are found, and otherwise throws with the resource
 * name of the first one missing.
 */
package com.ixlevel.moduleimageeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlevel.moduleimageeditor.R;

public final class ImageModuleItemColorLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvColor;

  @NonNull
  public final ImageView ivColorPan;

  /**
   * This field is declared as View, so the lookup accepts any view type under the select_status
   * id.
   */
  @NonNull
  public final View selectStatus;

  private ImageModuleItemColorLayoutBinding(@NonNull FrameLayout rootView, @NonNull CardView cvColor, @NonNull ImageView ivColorPan, @NonNull View selectStatus) {
    this.rootView = rootView;
    this.cvColor = cvColor;
    this.ivColorPan = ivColorPan;
    this.selectStatus = selectStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageModuleItemColorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageModuleItemColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate's return value as the swatch root. The root is attached
    // below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.image_module_item_color_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageModuleItemColorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup. A null result breaks out with that id kept for
    // the message.
    missingId: {
      id = R.id.cv_color;
      CardView cvColor = ViewBindings.findChildViewById(rootView, id);
      if (cvColor == null) {
        break missingId;
      }

      id = R.id.iv_color_pan;
      ImageView ivColorPan = ViewBindings.findChildViewById(rootView, id);
      if (ivColorPan == null) {
        break missingId;
      }

      id = R.id.select_status;
      View selectStatus = ViewBindings.findChildViewById(rootView, id);
      if (selectStatus == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ImageModuleItemColorLayoutBinding((FrameLayout) rootView, cvColor, ivColorPan, selectStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
