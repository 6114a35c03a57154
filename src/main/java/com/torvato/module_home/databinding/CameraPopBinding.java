/*
 * Inflates the camera_pop layout and holds typed references to its RelativeLayout root and twelve
 * children: four ImageViews, four LinearLayouts and four TextViews, grouped by the suffixes cpps,
 * dsps, fzx and sgd. Both inflate overloads end in bind, which looks each child up by ID in
 * declaration order. bind returns a binding only if every lookup succeeds. Otherwise it throws
 * NullPointerException with the resource name of the first view it did not find. All fields are
 * final and set once in the private constructor.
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

public final class CameraPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root view, not a descendant: bind assigns the cast root here, so this field and
   * getRoot() return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout btnRela;

  @NonNull
  public final ImageView imgCpps;

  @NonNull
  public final ImageView imgDsps;

  @NonNull
  public final ImageView imgFzx;

  @NonNull
  public final ImageView imgSgd;

  @NonNull
  public final LinearLayout linearCpps;

  @NonNull
  public final LinearLayout linearDsps;

  @NonNull
  public final LinearLayout linearFzx;

  @NonNull
  public final LinearLayout linearSgd;

  @NonNull
  public final TextView textCpps;

  @NonNull
  public final TextView textDsps;

  @NonNull
  public final TextView textFzx;

  @NonNull
  public final TextView textSgd;

  private CameraPopBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btnRela,
      @NonNull ImageView imgCpps, @NonNull ImageView imgDsps, @NonNull ImageView imgFzx,
      @NonNull ImageView imgSgd, @NonNull LinearLayout linearCpps,
      @NonNull LinearLayout linearDsps, @NonNull LinearLayout linearFzx,
      @NonNull LinearLayout linearSgd, @NonNull TextView textCpps, @NonNull TextView textDsps,
      @NonNull TextView textFzx, @NonNull TextView textSgd) {
    this.rootView = rootView;
    this.btnRela = btnRela;
    this.imgCpps = imgCpps;
    this.imgDsps = imgDsps;
    this.imgFzx = imgFzx;
    this.imgSgd = imgSgd;
    this.linearCpps = linearCpps;
    this.linearDsps = linearDsps;
    this.linearFzx = linearFzx;
    this.linearSgd = linearSgd;
    this.textCpps = textCpps;
    this.textDsps = textDsps;
    this.textFzx = textFzx;
    this.textSgd = textSgd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller is responsible for adding getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be generated; attachToRoot is false here so
    // that inflate returns the layout root itself. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.camera_pop, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so the view is already in the parent's hierarchy even if
      // bind then throws for a missing child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPopBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Casting the root fails with ClassCastException if the layout's top-level element is not a
      // RelativeLayout.
      RelativeLayout btnRela = (RelativeLayout) rootView;

      // Each lookup first records its ID in id, because the shared failure path below reads id to
      // report which view was absent.
      id = R.id.img_cpps;
      ImageView imgCpps = ViewBindings.findChildViewById(rootView, id);
      if (imgCpps == null) {
        break missingId;
      }

      id = R.id.img_dsps;
      ImageView imgDsps = ViewBindings.findChildViewById(rootView, id);
      if (imgDsps == null) {
        break missingId;
      }

      id = R.id.img_fzx;
      ImageView imgFzx = ViewBindings.findChildViewById(rootView, id);
      if (imgFzx == null) {
        break missingId;
      }

      id = R.id.img_sgd;
      ImageView imgSgd = ViewBindings.findChildViewById(rootView, id);
      if (imgSgd == null) {
        break missingId;
      }

      id = R.id.linear_cpps;
      LinearLayout linearCpps = ViewBindings.findChildViewById(rootView, id);
      if (linearCpps == null) {
        break missingId;
      }

      id = R.id.linear_dsps;
      LinearLayout linearDsps = ViewBindings.findChildViewById(rootView, id);
      if (linearDsps == null) {
        break missingId;
      }

      id = R.id.linear_fzx;
      LinearLayout linearFzx = ViewBindings.findChildViewById(rootView, id);
      if (linearFzx == null) {
        break missingId;
      }

      id = R.id.linear_sgd;
      LinearLayout linearSgd = ViewBindings.findChildViewById(rootView, id);
      if (linearSgd == null) {
        break missingId;
      }

      id = R.id.text_cpps;
      TextView textCpps = ViewBindings.findChildViewById(rootView, id);
      if (textCpps == null) {
        break missingId;
      }

      id = R.id.text_dsps;
      TextView textDsps = ViewBindings.findChildViewById(rootView, id);
      if (textDsps == null) {
        break missingId;
      }

      id = R.id.text_fzx;
      TextView textFzx = ViewBindings.findChildViewById(rootView, id);
      if (textFzx == null) {
        break missingId;
      }

      id = R.id.text_sgd;
      TextView textSgd = ViewBindings.findChildViewById(rootView, id);
      if (textSgd == null) {
        break missingId;
      }

      // All twelve children were found; rootView is cast again because the constructor takes the
      // root as a RelativeLayout.
      return new CameraPopBinding((RelativeLayout) rootView, btnRela, imgCpps, imgDsps, imgFzx,
          imgSgd, linearCpps, linearDsps, linearFzx, linearSgd, textCpps, textDsps, textFzx,
          textSgd);
    }
    // The lookup chain stops at the first null, so only one missing ID is reported even when
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
