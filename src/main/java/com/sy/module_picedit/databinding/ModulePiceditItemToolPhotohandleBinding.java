/*
 * Binds the tool-row item layout that holds a seek bar and a name label, giving typed access to
 * both views. Both inflate overloads end in bind, which looks up each required child by id and
 * throws as soon as one is absent.
 */
package com.sy.module_picedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_picedit.R;

public final class ModulePiceditItemToolPhotohandleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvName;

  private ModulePiceditItemToolPhotohandleBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePiceditItemToolPhotohandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePiceditItemToolPhotohandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly: the root only takes parent's layout params, and it is
    // added to parent afterwards only when attachToParent is true, which then needs a parent.
    View root = inflater.inflate(R.layout.module_picedit_item_tool_photohandle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePiceditItemToolPhotohandleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that was not
    // found, and the exception names that view.
    missingId: {
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ModulePiceditItemToolPhotohandleBinding((LinearLayout) rootView, seekBar, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
