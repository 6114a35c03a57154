/*
 * Declares the fourteen views of activity_mymain as public fields and leaves finding them to
 * ActivityMymainBindingImpl, which DataBinderMapperImpl creates when the layout's root carries the
 * tag "layout/activity_mymain_0". inflate and bind both go through that mapper, so the cast back
 * to this type holds only while the mapper returns the Impl for R.layout.activity_mymain.
 */
package com.torvato.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torvato.module_home.R;

/**
 * Data binding for activity_mymain. A generated subclass maps the views and is chosen by layout id.
 */
public abstract class ActivityMymainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivModel;

  @NonNull
  public final ImageView ivPingtu;

  @NonNull
  public final ImageView ivSy;

  @NonNull
  public final ImageView ivXiangji;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final LinearLayout llModel;

  @NonNull
  public final LinearLayout llPingtu;

  @NonNull
  public final LinearLayout llSy;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvPingtu;

  @NonNull
  public final TextView tvSy;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The parameters are ordered by field name, and the Impl passes views from its slot array in
   * exactly this order, so reordering them here breaks the Impl's casts; _localFieldCount counts
   * observed fields and is 0 from the Impl.
   */
  protected ActivityMymainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMine, ImageView ivModel, ImageView ivPingtu, ImageView ivSy, ImageView ivXiangji, LinearLayout llMine, LinearLayout llModel, LinearLayout llPingtu, LinearLayout llSy, TextView tvMine, TextView tvModel, TextView tvPingtu, TextView tvSy, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMine = ivMine;
    this.ivModel = ivModel;
    this.ivPingtu = ivPingtu;
    this.ivSy = ivSy;
    this.ivXiangji = ivXiangji;
    this.llMine = llMine;
    this.llModel = llModel;
    this.llPingtu = llPingtu;
    this.llSy = llSy;
    this.tvMine = tvMine;
    this.tvModel = tvModel;
    this.tvPingtu = tvPingtu;
    this.tvSy = tvSy;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMymainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates and binds in one step through the data-binding mapper, so the inflated root must
    // carry this layout's tag or the mapper throws.
    return ViewDataBinding.<ActivityMymainBinding>inflateInternal(inflater, R.layout.activity_mymain, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that is already inflated; it must be the activity_mymain root with its tag still
   * present, because the mapper checks that tag.
   */
  public static ActivityMymainBinding bind(@NonNull View view) {
    return (ActivityMymainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_mymain);
  }
}
