/*
 * Binds the pen panel's layout: a LinearLayout root with two ImageViews, a colour RecyclerView, a
 * size SeekBar and two TextViews. The inflate methods inflate without attaching, add the root only
 * when attachToParent is set, and pass it to bind. bind finds each view by id in a fixed order and
 * throws a NullPointerException naming the first one absent.
 */
package com.ixlevel.moduleimageeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlevel.moduleimageeditor.R;

public final class ActionPaintSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEraser;

  @NonNull
  public final ImageView ivPenSize;

  @NonNull
  public final RecyclerView rvColorListView;

  @NonNull
  public final SeekBar sbPenSize;

  @NonNull
  public final TextView tvPenColor;

  @NonNull
  public final TextView tvPenSize;

  private ActionPaintSettingLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEraser, @NonNull ImageView ivPenSize, @NonNull RecyclerView rvColorListView, @NonNull SeekBar sbPenSize, @NonNull TextView tvPenColor, @NonNull TextView tvPenSize) {
    this.rootView = rootView;
    this.ivEraser = ivEraser;
    this.ivPenSize = ivPenSize;
    this.rvColorListView = rvColorListView;
    this.sbPenSize = sbPenSize;
    this.tvPenColor = tvPenColor;
    this.tvPenSize = tvPenSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionPaintSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionPaintSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent set to true fails at addView, because the attach is done
    // here and not by the inflater.
    View root = inflater.inflate(R.layout.action_paint_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionPaintSettingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // All six lookups share the one id variable. Whichever lookup fails last writes its id, which
    // is the id reported after the block.
    missingId: {
      id = R.id.iv_eraser;
      ImageView ivEraser = ViewBindings.findChildViewById(rootView, id);
      if (ivEraser == null) {
        break missingId;
      }

      id = R.id.iv_pen_size;
      ImageView ivPenSize = ViewBindings.findChildViewById(rootView, id);
      if (ivPenSize == null) {
        break missingId;
      }

      id = R.id.rv_color_list_view;
      RecyclerView rvColorListView = ViewBindings.findChildViewById(rootView, id);
      if (rvColorListView == null) {
        break missingId;
      }

      // The size SeekBar is looked up like the other views; this class only finds it and leaves
      // its range and listener alone.
      id = R.id.sb_pen_size;
      SeekBar sbPenSize = ViewBindings.findChildViewById(rootView, id);
      if (sbPenSize == null) {
        break missingId;
      }

      id = R.id.tv_pen_color;
      TextView tvPenColor = ViewBindings.findChildViewById(rootView, id);
      if (tvPenColor == null) {
        break missingId;
      }

      id = R.id.tv_pen_size;
      TextView tvPenSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPenSize == null) {
        break missingId;
      }

      // The constructor takes the views in the same order they were found. The root cast requires
      // the layout's top element to stay a LinearLayout.
      return new ActionPaintSettingLayoutBinding((LinearLayout) rootView, ivEraser, ivPenSize, rvColorListView, sbPenSize, tvPenColor, tvPenSize);
    }
    // Reached only through a break from the block above; a successful lookup of all six views
    // returns before this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
