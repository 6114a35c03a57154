/*
 * Typed access to one template row: a LinearLayout with a cover image, a name text, a use-count
 * text and a like image. The inflate methods inflate the row layout and pass its root to bind.
 * bind resolves the four children in field order and only then builds the object, so a row with
 * any of them absent fails at once instead of leaving a null field.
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

/** Views of layout/module_onekey_puzzle_template_item_layout.xml. */
public final class ModuleOnekeyPuzzleTemplateItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvTemplateName;

  @NonNull
  public final TextView tvUseCount;

  @NonNull
  public final ImageView ivLike;

  private ModuleOnekeyPuzzleTemplateItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull TextView tvTemplateName, @NonNull TextView tvUseCount, @NonNull ImageView ivLike) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTemplateName = tvTemplateName;
    this.tvUseCount = tvUseCount;
    this.ivLike = ivLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleOnekeyPuzzleTemplateItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleOnekeyPuzzleTemplateItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the row layout params made for that parent while it stays
    // detached. Passing true adds it right away and needs a non-null parent.
    View root = inflater.inflate(R.layout.module_onekey_puzzle_template_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleOnekeyPuzzleTemplateItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order cover, name, use count, like. If tvTemplateName is absent, id
    // ends as R.id.tvTemplateName and tvUseCount and ivLike are never searched.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvTemplateName;
      TextView tvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateName == null) {
        break missingId;
      }

      id = R.id.tvUseCount;
      TextView tvUseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCount == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; a root of another type throws
      // ClassCastException here.
      return new ModuleOnekeyPuzzleTemplateItemLayoutBinding((LinearLayout) rootView, ivCover, tvTemplateName, tvUseCount, ivLike);
    }
    // Reached only by a break, so id names the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
