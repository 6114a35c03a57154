/*
 * Exposes the two FrameLayouts of fragment_model_lib and creates instances only through the
 * data-binding mapper, which for this layout id returns FragmentModelLibBindingImpl when the root
 * carries "layout/fragment_model_lib_0".
 */
package com.torvato.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvato.module_home.R;

/**
 * Data binding for fragment_model_lib. A generated subclass maps the views and is chosen by layout id.
 */
public abstract class FragmentModelLibBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final FrameLayout flLayoutAd;

  /**
   * The Impl passes fl_layout and then fl_layout_ad in this parameter order, so changing the order
   * here requires the same change there.
   */
  protected FragmentModelLibBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flLayout, FrameLayout flLayoutAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLayout = flLayout;
    this.flLayoutAd = flLayoutAd;
  }

  @NonNull
  public static FragmentModelLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentModelLibBinding>inflateInternal(inflater, R.layout.fragment_model_lib, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works only on an inflated fragment_model_lib root whose tag is still present; otherwise the
   * mapper throws.
   */
  public static FragmentModelLibBinding bind(@NonNull View view) {
    return (FragmentModelLibBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_model_lib);
  }
}
