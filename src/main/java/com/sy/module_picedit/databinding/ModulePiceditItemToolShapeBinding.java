/*
 * Binds the tool-row item layout that shows a ShapeableImageView thumbnail and a name label.
 * Inflating leads to bind, which resolves both children by id and throws when either one is
 * missing.
 */
package com.sy.module_picedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.sy.module_picedit.R;

public final class ModulePiceditItemToolShapeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivThumb;

  @NonNull
  public final TextView tvName;

  private ModulePiceditItemToolShapeBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView ivThumb, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePiceditItemToolShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePiceditItemToolShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view gets parent's layout params but is not attached by the inflater; when
    // attachToParent is true it is added to parent afterwards, so parent must then be given.
    View root = inflater.inflate(R.layout.module_picedit_item_tool_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePiceditItemToolShapeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends either failed lookup to one error path, and id keeps the last id
    // tried: a missing thumbnail gives a message holding the resource name of iv_thumb.
    missingId: {
      id = R.id.iv_thumb;
      ShapeableImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This cast only succeeds when the layout's root is a LinearLayout.
      return new ModulePiceditItemToolShapeBinding((LinearLayout) rootView, ivThumb, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
