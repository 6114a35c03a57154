/*
 * Binds the image_editor_item_tab_layout layout, a LinearLayout holding a status ImageView and a
 * tab-name TextView, to typed fields. Instances come only from bind, reached directly or through
 * either inflate overload. bind looks up iv_select_status and then tv_tab_name, and returns an
 * object only when both exist. Otherwise it throws with the first missing id.
 */
package com.ixlevel.moduleimageeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlevel.moduleimageeditor.R;

public final class ImageEditorItemTabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectStatus;

  @NonNull
  public final TextView tvTabName;

  private ImageEditorItemTabLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelectStatus, @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.ivSelectStatus = ivSelectStatus;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditorItemTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the tab root is inflated with no layout params from a container and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditorItemTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the tab's root here because attachToRoot is false. addView attaches it only
    // when asked, and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.image_editor_item_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditorItemTabLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the message after the block names the exact child
    // that failed.
    int id;
    missingId: {
      id = R.id.iv_select_status;
      ImageView ivSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStatus == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      return new ImageEditorItemTabLayoutBinding((LinearLayout) rootView, ivSelectStatus, tvTabName);
    }
    // Example: if iv_select_status is present but tv_tab_name is not, the message ends with
    // id/tv_tab_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
