/*
 * Declares typed fields for the views of the fragment_mine layout for the data binding library.
 * The fields cover a login ConstraintLayout, an ad FrameLayout, four ImageViews, a RecyclerView
 * and a name TextView. Construction is left to a subclass, which maps the views and passes them to
 * the protected constructor. The static inflate and bind methods only forward the layout ID and a
 * binding component to ViewDataBinding, then cast the result. The overloads without a component
 * use DataBindingUtil.getDefaultComponent(). The overloads with an explicit component are
 * deprecated.
 */
package com.torvato.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvato.module_home.R;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final FrameLayout flLayoutAd;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivOpenVip;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvName;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields; the view
   * references are stored as final fields without checks.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLogin, FrameLayout flLayoutAd, ImageView ivBg, ImageView ivHead,
      ImageView ivOpenVip, ImageView ivTop, RecyclerView rvList, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLogin = clLogin;
    this.flLayoutAd = flLayoutAd;
    this.ivBg = ivBg;
    this.ivHead = ivHead;
    this.ivOpenVip = ivOpenVip;
    this.ivTop = ivTop;
    this.rvList = rvList;
    this.tvName = tvName;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one; otherwise identical to the
    // deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_mine through inflateInternal, honouring root and attachToRoot,
    // and returns the binding for the new views.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root and attachToRoot false, the inflated layout is returned unattached.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_mine using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to FragmentMineBinding, which assumes view was inflated from
    // R.layout.fragment_mine.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
