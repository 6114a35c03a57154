/*
 * Inflates the fragment_camears layout, whose root is a LinearLayout, and exposes twelve of its
 * children as typed fields. These are six ImageViews, three LinearLayouts, one RelativeLayout, one
 * TextView and one CameraRecordGLSurfaceView. inflate produces the root view and passes it to
 * bind. bind checks each child by ID, in the same order as the fields, before constructing the
 * binding. A missing child ends bind with a NullPointerException that names its resource. Unlike
 * the popup bindings, none of the fields is the root itself; the root is reachable only through
 * getRoot.
 */
package com.torvato.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvato.module_home.R;

import org.wysaid.view.CameraRecordGLSurfaceView;

public final class FragmentCamearsBinding implements ViewBinding {
  /**
   * The layout's top-level LinearLayout; it is cast from the view passed to bind only after every
   * child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fengge;

  @NonNull
  public final ImageView iconcc;

  @NonNull
  public final ImageView imageFzx;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivxx;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Found by ID like the other children, so the layout must declare this view class at
   * R.id.myGLSurfaceView. Any other class makes the assignment in bind fail with
   * ClassCastException.
   */
  @NonNull
  public final CameraRecordGLSurfaceView myGLSurfaceView;

  @NonNull
  public final RelativeLayout rlActionContainer;

  @NonNull
  public final ImageView startCamera;

  @NonNull
  public final TextView textTimer;

  @NonNull
  public final LinearLayout xiutu;

  private FragmentCamearsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fengge,
      @NonNull ImageView iconcc, @NonNull ImageView imageFzx, @NonNull ImageView ivBack,
      @NonNull ImageView ivSwitch, @NonNull ImageView ivxx, @NonNull LinearLayout llBottom,
      @NonNull CameraRecordGLSurfaceView myGLSurfaceView, @NonNull RelativeLayout rlActionContainer,
      @NonNull ImageView startCamera, @NonNull TextView textTimer, @NonNull LinearLayout xiutu) {
    this.rootView = rootView;
    this.fengge = fengge;
    this.iconcc = iconcc;
    this.imageFzx = imageFzx;
    this.ivBack = ivBack;
    this.ivSwitch = ivSwitch;
    this.ivxx = ivxx;
    this.llBottom = llBottom;
    this.myGLSurfaceView = myGLSurfaceView;
    this.rlActionContainer = rlActionContainer;
    this.startCamera = startCamera;
    this.textTimer = textTimer;
    this.xiutu = xiutu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCamearsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root carries no parent-generated layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCamearsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so that the returned View is the layout root; the optional attach
    // is done separately below. It requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_camears, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCamearsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by resource name.
    int id;
    // The labelled block lets every failed lookup jump to one error path, with id naming the view
    // that was not found.
    missingId: {
      // Before each lookup, id is overwritten with the ID being searched. For example, if ivSwitch
      // is absent, the block breaks with id equal to R.id.ivSwitch, and that name appears in the
      // message.
      id = R.id.fengge;
      LinearLayout fengge = ViewBindings.findChildViewById(rootView, id);
      if (fengge == null) {
        break missingId;
      }

      id = R.id.iconcc;
      ImageView iconcc = ViewBindings.findChildViewById(rootView, id);
      if (iconcc == null) {
        break missingId;
      }

      id = R.id.image_fzx;
      ImageView imageFzx = ViewBindings.findChildViewById(rootView, id);
      if (imageFzx == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ivxx;
      ImageView ivxx = ViewBindings.findChildViewById(rootView, id);
      if (ivxx == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.myGLSurfaceView;
      CameraRecordGLSurfaceView myGLSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (myGLSurfaceView == null) {
        break missingId;
      }

      id = R.id.rlActionContainer;
      RelativeLayout rlActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlActionContainer == null) {
        break missingId;
      }

      id = R.id.startCamera;
      ImageView startCamera = ViewBindings.findChildViewById(rootView, id);
      if (startCamera == null) {
        break missingId;
      }

      id = R.id.text_timer;
      TextView textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      id = R.id.xiutu;
      LinearLayout xiutu = ViewBindings.findChildViewById(rootView, id);
      if (xiutu == null) {
        break missingId;
      }

      // The root cast happens last, so a layout that is both missing a child and not rooted in a
      // LinearLayout reports the missing child.
      return new FragmentCamearsBinding((LinearLayout) rootView, fengge, iconcc, imageFzx, ivBack,
          ivSwitch, ivxx, llBottom, myGLSurfaceView, rlActionContainer, startCamera, textTimer,
          xiutu);
    }
    // getResourceName yields the full package:type/entry name, which is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
