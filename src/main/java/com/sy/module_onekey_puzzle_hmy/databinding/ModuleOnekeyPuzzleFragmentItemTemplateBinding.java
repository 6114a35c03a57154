/*
 * Typed references to the template-list fragment's views: a SmartRefreshLayout, a RecyclerView for
 * templates, and an ErrorTipsView inside its own FrameLayout container. Either inflate method
 * inflates the layout and passes the root to bind. A caller can also call bind on a view it
 * already has. bind looks up every child by id before building the object and throws with the name
 * of the first id it cannot find, so each public field is set once an instance exists.
 */
package com.sy.module_onekey_puzzle_hmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sy.module_onekey_puzzle_hmy.R;
import com.torvato.lib_base.widget.ErrorTipsView;

/** Views of layout/module_onekey_puzzle_fragment_item_template.xml. */
public final class ModuleOnekeyPuzzleFragmentItemTemplateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView rvTemplateView;

  @NonNull
  public final FrameLayout errorTipsContainerView;

  @NonNull
  public final ErrorTipsView errorTipsView;

  private ModuleOnekeyPuzzleFragmentItemTemplateBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RecyclerView rvTemplateView, @NonNull FrameLayout errorTipsContainerView, @NonNull ErrorTipsView errorTipsView) {
    this.rootView = rootView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.rvTemplateView = rvTemplateView;
    this.errorTipsContainerView = errorTipsContainerView;
    this.errorTipsView = errorTipsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleOnekeyPuzzleFragmentItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleOnekeyPuzzleFragmentItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for that parent. Attaching
    // is a separate step so that the inflated root, not the parent, is what bind receives.
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.module_onekey_puzzle_fragment_item_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleOnekeyPuzzleFragmentItemTemplateBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds the id of the first view that
    // was not found, and later lookups never run.
    missingId: {
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rvTemplateView;
      RecyclerView rvTemplateView = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplateView == null) {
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

      return new ModuleOnekeyPuzzleFragmentItemTemplateBinding((FrameLayout) rootView, smartRefreshLayout, rvTemplateView, errorTipsContainerView, errorTipsView);
    }
    // getResourceName turns the int id into its full package:type/entry name, so a missing
    // rvTemplateView gives a message ending in id/rvTemplateView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
