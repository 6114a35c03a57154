/*
 * Binds module_imgmatting_paint_setting_layout, a FrameLayout root with a single SeekBar. inflate
 * builds the tree, and bind returns the pair once the seek_bar lookup succeeds.
 */
package com.sy.module_image_matting_hmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_image_matting_hmy.R;

public final class ModuleImgmattingPaintSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  private ModuleImgmattingPaintSettingLayoutBinding(@NonNull FrameLayout rootView, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImgmattingPaintSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImgmattingPaintSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-fitted layout params;
    // attaching happens only on request.
    View root = inflater.inflate(R.layout.module_imgmatting_paint_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImgmattingPaintSettingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing seek_bar breaks out of the block, and its id becomes a name in package:id/seek_bar
    // form in the exception message.
    missingId: {
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ModuleImgmattingPaintSettingLayoutBinding((FrameLayout) rootView, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
