/*
 * Binding for the picedit home activity, whose layout root is a FrameLayout. It keeps only that
 * root, so bind checks no child ids and only casts.
 */
package com.sy.module_picedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sy.module_picedit.R;

public final class ModulePiceditActivityHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ModulePiceditActivityHomeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePiceditActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePiceditActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_picedit_activity_home, parent, false);
    // True needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePiceditActivityHomeBinding bind(@NonNull View rootView) {
    // No lookup can fail here. A root of any type other than FrameLayout throws ClassCastException
    // rather than the missing-id NullPointerException.
    return new ModulePiceditActivityHomeBinding((FrameLayout) rootView);
  }
}
