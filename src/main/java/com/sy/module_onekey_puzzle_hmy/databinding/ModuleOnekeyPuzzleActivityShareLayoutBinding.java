/*
 * Binds the share screen layout: a LinearLayout root with the preview ImageView and three
 * TextViews, tvSaveAlbum, tvShareWx and tvShareQq. inflate creates the tree, and bind returns a
 * binding only once all four are found, searched in that order. Otherwise a NullPointerException
 * names the first missing one.
 */
package com.sy.module_onekey_puzzle_hmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_onekey_puzzle_hmy.R;

/** Views of layout/module_onekey_puzzle_activity_share_layout.xml. */
public final class ModuleOnekeyPuzzleActivityShareLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView, so a view of another type under ivPreviewImg fails the assignment in bind.
   */
  @NonNull
  public final ImageView ivPreviewImg;

  @NonNull
  public final TextView tvSaveAlbum;

  @NonNull
  public final TextView tvShareWx;

  @NonNull
  public final TextView tvShareQq;

  private ModuleOnekeyPuzzleActivityShareLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPreviewImg, @NonNull TextView tvSaveAlbum, @NonNull TextView tvShareWx, @NonNull TextView tvShareQq) {
    this.rootView = rootView;
    this.ivPreviewImg = ivPreviewImg;
    this.tvSaveAlbum = tvSaveAlbum;
    this.tvShareWx = tvShareWx;
    this.tvShareQq = tvShareQq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleOnekeyPuzzleActivityShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-based layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleOnekeyPuzzleActivityShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-fitted layout params;
    // attaching happens only on request.
    View root = inflater.inflate(R.layout.module_onekey_puzzle_activity_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleOnekeyPuzzleActivityShareLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With tvShareWx missing, id is R.id.tvShareWx at the break, tvShareQq is never searched, and
    // the message reports tvShareWx.
    missingId: {
      id = R.id.ivPreviewImg;
      ImageView ivPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewImg == null) {
        break missingId;
      }

      id = R.id.tvSaveAlbum;
      TextView tvSaveAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAlbum == null) {
        break missingId;
      }

      id = R.id.tvShareWx;
      TextView tvShareWx = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWx == null) {
        break missingId;
      }

      id = R.id.tvShareQq;
      TextView tvShareQq = ViewBindings.findChildViewById(rootView, id);
      if (tvShareQq == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ModuleOnekeyPuzzleActivityShareLayoutBinding((LinearLayout) rootView, ivPreviewImg, tvSaveAlbum, tvShareWx, tvShareQq);
    }
    // getResourceName gives the id's package:id/name form, so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
