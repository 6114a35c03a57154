/*
 * Binds the views of the module_imgmatting_base_action_view_layout layout. inflate builds the view
 * tree and hands its root to bind, which looks up the four child views by id and returns them with
 * the LinearLayout root. Instances come only from bind, so every field is non-null once a binding
 * exists. A layout lacking any of the ids ends in an exception instead.
 */
package com.sy.module_image_matting_hmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_image_matting_hmy.R;

public final class ModuleImgmattingBaseActionViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView ivConfirm;

  @NonNull
  public final RelativeLayout bottomContainer;

  /**
   * Private, so a binding can only be made by bind after all four lookups have succeeded.
   */
  private ModuleImgmattingBaseActionViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView ivClose, @NonNull TextView tvTitle, @NonNull TextView ivConfirm, @NonNull RelativeLayout bottomContainer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.ivConfirm = ivConfirm;
    this.bottomContainer = bottomContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImgmattingBaseActionViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImgmattingBaseActionViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params fitted to it, but attaching waits for
    // addView below, which only runs when attachToParent is true.
    View root = inflater.inflate(R.layout.module_imgmatting_base_action_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImgmattingBaseActionViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first view not found.
    // For a layout lacking tv_title, the later lookups are skipped and the message names tv_title.
    missingId: {
      id = R.id.iv_close;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      TextView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ModuleImgmattingBaseActionViewLayoutBinding((LinearLayout) rootView, ivClose, tvTitle, ivConfirm, bottomContainer);
    }
    // getResourceName turns the int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
