/*
 * Binds a layout whose root view is itself the title TextView, so no child lookup is needed.
 */
package com.sy.module_picedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sy.module_picedit.R;

public final class ModulePiceditItemToolbarTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ModulePiceditItemToolbarTitleBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePiceditItemToolbarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePiceditItemToolbarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true, the view is added to
    // parent afterwards.
    View root = inflater.inflate(R.layout.module_picedit_item_toolbar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePiceditItemToolbarTitleBinding bind(@NonNull View rootView) {
    // rootView and tvTitle are the same object. A root that is not a TextView throws
    // ClassCastException, not the missing-view NullPointerException the other bindings use.
    TextView tvTitle = (TextView) rootView;
    return new ModulePiceditItemToolbarTitleBinding((TextView) rootView, tvTitle);
  }
}
