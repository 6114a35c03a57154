/*
 * Binds the image_editor_item_sticker_viewpager_layout layout, a FrameLayout root around one
 * RecyclerView, to a typed field. The inflate overloads create the view tree and pass its root to
 * bind, which fetches the RecyclerView by id. A missing RecyclerView ends in a
 * NullPointerException carrying the id's resource name.
 */
package com.ixlevel.moduleimageeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlevel.moduleimageeditor.R;

public final class ImageEditorItemStickerViewpagerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvStickerView;

  private ImageEditorItemStickerViewpagerLayoutBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvStickerView) {
    this.rootView = rootView;
    this.rvStickerView = rvStickerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditorItemStickerViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditorItemStickerViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the FrameLayout root rather than parent. Any
    // attaching happens afterwards, with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.image_editor_item_sticker_viewpager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditorItemStickerViewpagerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_sticker_view;
      // findChildViewById searches the children of rootView, not rootView itself, so
      // rv_sticker_view must sit below the FrameLayout root.
      RecyclerView rvStickerView = ViewBindings.findChildViewById(rootView, id);
      if (rvStickerView == null) {
        break missingId;
      }

      // This cast holds only if the layout's root element is a FrameLayout.
      return new ImageEditorItemStickerViewpagerLayoutBinding((FrameLayout) rootView, rvStickerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
