/*
 * Declares the typed view fields of the fragment_homepage layout for the data binding library: a
 * Banner, two FrameLayouts, an ImageView and a RecyclerView. The static inflate and bind methods
 * do not build an instance themselves. They pass the layout ID and a binding component to
 * ViewDataBinding, and the returned binding is cast to this type. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent(). The ones that take one are marked
 * deprecated.
 */
package com.torvato.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvato.module_home.R;
import com.youth.banner.Banner;

public abstract class FragmentHomepageBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final FrameLayout flLayoutAd;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Called by a concrete subclass after it has mapped the views; _localFieldCount is passed to
   * ViewDataBinding as the number of observable fields the binding tracks.
   */
  protected FragmentHomepageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, FrameLayout flLayout, FrameLayout flLayoutAd, ImageView ivTop,
      RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.flLayout = flLayout;
    this.flLayoutAd = flLayoutAd;
    this.ivTop = ivTop;
    this.rvList = rvList;
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and reuses the deprecated four-argument form, so both inflate
    // with the same layout, root and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_homepage and returns the binding for the
    // resulting root, cast by the type argument.
    return ViewDataBinding.<FragmentHomepageBinding>inflateInternal(inflater, R.layout.fragment_homepage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no root and no attaching; the layout root is left for
    // the caller to place.
    return ViewDataBinding.<FragmentHomepageBinding>inflateInternal(inflater, R.layout.fragment_homepage, null, false, component);
  }

  public static FragmentHomepageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomepageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view was inflated from
    // fragment_homepage.
    return (FragmentHomepageBinding)bind(component, view, R.layout.fragment_homepage);
  }
}
