/*
 * Typed access to the picture editor screen under a ConstraintLayout root. It covers four text
 * buttons (add, cancel, crop, ok), an edit FrameLayout, a GPUImageView picture, border, frame and
 * two mirror image views, two RecyclerViews for tools and tool titles, a SeekBar, an action bar,
 * and two Groups for the default and edit bars. The inflate methods inflate the layout and hand
 * its root to bind. bind resolves all sixteen children in a fixed order before anything is stored,
 * so an instance either holds every view or is never built.
 */
package com.sy.module_picedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import com.sy.module_picedit.view.MyActionBar;
import com.sy.module_picedit.view.ShapeImageView;
import com.sy.module_picedit.R;

public final class ModulePiceditFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnCrop;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final FrameLayout flEditContainer;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so the default
   * bar is shown or hidden through this one field.
   */
  @NonNull
  public final Group groupDefaultBar;

  /**
   * Same for the edit bar. A member view's own visibility is overridden by its group's when layout
   * runs, so toggle the group rather than the member.
   */
  @NonNull
  public final Group groupEditBar;

  @NonNull
  public final ShapeImageView ivBorder;

  @NonNull
  public final ImageView ivMirrorHorizontal;

  @NonNull
  public final ImageView ivMirrorVertical;

  @NonNull
  public final ImageView ivPhotoFrame;

  /**
   * A GPUImageView renders its picture on a GL thread rather than through ordinary view drawing.
   */
  @NonNull
  public final GPUImageView ivPicture;

  @NonNull
  public final MyActionBar myActionBar;

  @NonNull
  public final RecyclerView rclTool;

  @NonNull
  public final RecyclerView rclToolBarTitle;

  @NonNull
  public final SeekBar seekBar;

  private ModulePiceditFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAdd, @NonNull TextView btnCancel, @NonNull TextView btnCrop, @NonNull TextView btnOk, @NonNull FrameLayout flEditContainer, @NonNull Group groupDefaultBar, @NonNull Group groupEditBar, @NonNull ShapeImageView ivBorder, @NonNull ImageView ivMirrorHorizontal, @NonNull ImageView ivMirrorVertical, @NonNull ImageView ivPhotoFrame, @NonNull GPUImageView ivPicture, @NonNull MyActionBar myActionBar, @NonNull RecyclerView rclTool, @NonNull RecyclerView rclToolBarTitle, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.btnCrop = btnCrop;
    this.btnOk = btnOk;
    this.flEditContainer = flEditContainer;
    this.groupDefaultBar = groupDefaultBar;
    this.groupEditBar = groupEditBar;
    this.ivBorder = ivBorder;
    this.ivMirrorHorizontal = ivMirrorHorizontal;
    this.ivMirrorVertical = ivMirrorVertical;
    this.ivPhotoFrame = ivPhotoFrame;
    this.ivPicture = ivPicture;
    this.myActionBar = myActionBar;
    this.rclTool = rclTool;
    this.rclToolBarTitle = rclToolBarTitle;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePiceditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePiceditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached afterwards, if asked, so bind
    // gets the root itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.module_picedit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePiceditFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first absent id stops the rest. For example, if btn_add,
    // btn_cancel and btn_crop are found but btn_ok is not, id ends as R.id.btn_ok, the remaining
    // twelve are never searched, and the message ends in id/btn_ok.
    missingId: {
      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_crop;
      TextView btnCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnCrop == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.fl_edit_container;
      FrameLayout flEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (flEditContainer == null) {
        break missingId;
      }

      // A Group is itself a View in the hierarchy, so it is found by id like the widgets.
      id = R.id.group_default_bar;
      Group groupDefaultBar = ViewBindings.findChildViewById(rootView, id);
      if (groupDefaultBar == null) {
        break missingId;
      }

      id = R.id.group_edit_bar;
      Group groupEditBar = ViewBindings.findChildViewById(rootView, id);
      if (groupEditBar == null) {
        break missingId;
      }

      id = R.id.iv_border;
      ShapeImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.iv_mirror_horizontal;
      ImageView ivMirrorHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivMirrorHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_mirror_vertical;
      ImageView ivMirrorVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivMirrorVertical == null) {
        break missingId;
      }

      id = R.id.iv_photo_frame;
      ImageView ivPhotoFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoFrame == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      GPUImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.my_action_bar;
      MyActionBar myActionBar = ViewBindings.findChildViewById(rootView, id);
      if (myActionBar == null) {
        break missingId;
      }

      id = R.id.rcl_tool;
      RecyclerView rclTool = ViewBindings.findChildViewById(rootView, id);
      if (rclTool == null) {
        break missingId;
      }

      id = R.id.rcl_tool_bar_title;
      RecyclerView rclToolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (rclToolBarTitle == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view. The root must be a ConstraintLayout
      // for this cast.
      return new ModulePiceditFragmentBinding((ConstraintLayout) rootView, btnAdd, btnCancel, btnCrop, btnOk, flEditContainer, groupDefaultBar, groupEditBar, ivBorder, ivMirrorHorizontal, ivMirrorVertical, ivPhotoFrame, ivPicture, myActionBar, rclTool, rclToolBarTitle, seekBar);
    }
    // getResourceName gives the package:type/entry form of whichever id stopped the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
