/*
 * Binds the filter panel's layout: a LinearLayout root holding a MagicIndicator tab strip, a
 * RecyclerView and a TextView. inflate adds the root to parent only when attachToParent is set,
 * then calls bind. bind looks the three children up in a fixed order and stops at the first one
 * missing.
 */
package com.ixlevel.moduleimageeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lucode.hackware.magicindicator.MagicIndicator;
import com.ixlevel.moduleimageeditor.R;

public final class ActionFilterSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator filterTabView;

  @NonNull
  public final RecyclerView rvCutDataView;

  @NonNull
  public final TextView tvOriginImg;

  private ActionFilterSettingLayoutBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator filterTabView, @NonNull RecyclerView rvCutDataView, @NonNull TextView tvOriginImg) {
    this.rootView = rootView;
    this.filterTabView = filterTabView;
    this.rvCutDataView = rvCutDataView;
    this.tvOriginImg = tvOriginImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionFilterSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionFilterSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after an unattached inflate, so a true flag with a null
    // parent throws.
    View root = inflater.inflate(R.layout.action_filter_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionFilterSettingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The views are checked in the order tab strip, list, text. The error names only the first
    // missing one, even when several are absent.
    missingId: {
      id = R.id.filter_tab_view;
      MagicIndicator filterTabView = ViewBindings.findChildViewById(rootView, id);
      if (filterTabView == null) {
        break missingId;
      }

      // The filter list reuses the id rv_cut_data_view, so this binding and the crop panel's
      // binding expose fields of the same name for different lists.
      id = R.id.rv_cut_data_view;
      RecyclerView rvCutDataView = ViewBindings.findChildViewById(rootView, id);
      if (rvCutDataView == null) {
        break missingId;
      }

      id = R.id.tv_origin_img;
      TextView tvOriginImg = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginImg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. Changing the layout's root type breaks this line rather
      // than the lookups above.
      return new ActionFilterSettingLayoutBinding((LinearLayout) rootView, filterTabView, rvCutDataView, tvOriginImg);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
