/*
 * Binds the material screen layout: a LinearLayout root with flLayoutAd, a MagicIndicator, a
 * ViewPager, errorTipsContainerView and an ErrorTipsView. inflate builds the tree, and bind finds
 * the five children by id. A binding exists only when all five were found, so no field needs a
 * null check.
 */
package com.sy.module_onekey_puzzle_hmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.sy.module_onekey_puzzle_hmy.R;
import com.torvato.lib_base.widget.ErrorTipsView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/** Views of layout/module_onekey_puzzle_activity_material.xml. */
public final class ModuleOnekeyPuzzleActivityMaterialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLayoutAd;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final FrameLayout errorTipsContainerView;

  /**
   * Looked up from the root by its own id rather than through errorTipsContainerView, so bind only
   * needs it somewhere beneath the root.
   */
  @NonNull
  public final ErrorTipsView errorTipsView;

  private ModuleOnekeyPuzzleActivityMaterialBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flLayoutAd, @NonNull MagicIndicator magicIndicator, @NonNull ViewPager viewPager, @NonNull FrameLayout errorTipsContainerView, @NonNull ErrorTipsView errorTipsView) {
    this.rootView = rootView;
    this.flLayoutAd = flLayoutAd;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
    this.errorTipsContainerView = errorTipsContainerView;
    this.errorTipsView = errorTipsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleOnekeyPuzzleActivityMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleOnekeyPuzzleActivityMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-fitted layout params;
    // attaching happens only on request.
    View root = inflater.inflate(R.layout.module_onekey_puzzle_activity_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleOnekeyPuzzleActivityMaterialBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups fixes which id the error names. When both viewPager and errorTipsView
    // are absent, the break follows the viewPager lookup and the message names viewPager.
    missingId: {
      id = R.id.flLayoutAd;
      FrameLayout flLayoutAd = ViewBindings.findChildViewById(rootView, id);
      if (flLayoutAd == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      // The view under this id must be a MagicIndicator for the assignment to succeed.
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.errorTipsContainerView;
      FrameLayout errorTipsContainerView = ViewBindings.findChildViewById(rootView, id);
      if (errorTipsContainerView == null) {
        break missingId;
      }

      id = R.id.errorTipsView;
      ErrorTipsView errorTipsView = ViewBindings.findChildViewById(rootView, id);
      if (errorTipsView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ModuleOnekeyPuzzleActivityMaterialBinding((LinearLayout) rootView, flLayoutAd, magicIndicator, viewPager, errorTipsContainerView, errorTipsView);
    }
    // getResourceName gives the id's package:id/name form, so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
