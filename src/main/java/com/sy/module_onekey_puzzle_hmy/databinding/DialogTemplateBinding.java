/*
 * Holds the five child views of dialog_template under their LinearLayout root. inflate creates the
 * tree, and bind looks up ivDismiss, rivCover, tvTitle, tvUseCount and ivEnter in that order. bind
 * returns a binding only when each is present, and otherwise throws naming the first absent id.
 * Since the constructor is private, every instance comes from bind.
 */
package com.sy.module_onekey_puzzle_hmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sy.module_onekey_puzzle_hmy.R;

/** Views of layout/dialog_template.xml. */
public final class DialogTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivDismiss;

  /**
   * A RoundedImageView rather than a plain ImageView, so the layout must declare that type under
   * rivCover or the assignment in bind fails.
   */
  @NonNull
  public final RoundedImageView rivCover;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseCount;

  @NonNull
  public final TextView ivEnter;

  private DialogTemplateBinding(@NonNull LinearLayout rootView, @NonNull TextView ivDismiss, @NonNull RoundedImageView rivCover, @NonNull TextView tvTitle, @NonNull TextView tvUseCount, @NonNull TextView ivEnter) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.rivCover = rivCover;
    this.tvTitle = tvTitle;
    this.tvUseCount = tvUseCount;
    this.ivEnter = ivEnter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-fitted layout params;
    // attaching happens only on request.
    View root = inflater.inflate(R.layout.dialog_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplateBinding bind(@NonNull View rootView) {
    int id;
    // If tvUseCount is absent, for example, the three lookups before it succeed. id then holds
    // R.id.tvUseCount at the break, and ivEnter is never searched.
    missingId: {
      id = R.id.ivDismiss;
      TextView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.rivCover;
      RoundedImageView rivCover = ViewBindings.findChildViewById(rootView, id);
      if (rivCover == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUseCount;
      TextView tvUseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCount == null) {
        break missingId;
      }

      id = R.id.ivEnter;
      TextView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogTemplateBinding((LinearLayout) rootView, ivDismiss, rivCover, tvTitle, tvUseCount, ivEnter);
    }
    // getResourceName turns the int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
