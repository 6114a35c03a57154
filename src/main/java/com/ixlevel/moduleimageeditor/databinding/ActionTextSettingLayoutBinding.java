/*
 * Binds the action_text_setting_layout layout, a LinearLayout root holding a RecyclerView and a
 * SeekBar, to typed fields. Both inflate overloads hand the inflated root to bind, so a view
 * obtained elsewhere gets the same checks. The children are looked up in order, rv_color_list_view
 * then sb_alpha, and the first one absent ends the lookup with a NullPointerException.
 */
package com.ixlevel.moduleimageeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlevel.moduleimageeditor.R;

public final class ActionTextSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvColorListView;

  @NonNull
  public final SeekBar sbAlpha;

  private ActionTextSettingLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvColorListView, @NonNull SeekBar sbAlpha) {
    this.rootView = rootView;
    this.rvColorListView = rvColorListView;
    this.sbAlpha = sbAlpha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionTextSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionTextSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the new root itself. Attaching is done
    // afterwards with addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.action_text_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionTextSettingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here. Breaking out of the labelled block leaves the failed
    // id behind for the message after it.
    int id;
    missingId: {
      id = R.id.rv_color_list_view;
      RecyclerView rvColorListView = ViewBindings.findChildViewById(rootView, id);
      if (rvColorListView == null) {
        break missingId;
      }

      id = R.id.sb_alpha;
      SeekBar sbAlpha = ViewBindings.findChildViewById(rootView, id);
      if (sbAlpha == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ActionTextSettingLayoutBinding((LinearLayout) rootView, rvColorListView, sbAlpha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
