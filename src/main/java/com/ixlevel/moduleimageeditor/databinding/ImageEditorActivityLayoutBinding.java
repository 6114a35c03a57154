/*
 * Binds the image_editor_activity_layout layout, the editor screen. It is a LinearLayout root with
 * a bottom RelativeLayout, a GPUImageView, a PvsEditView, a RecyclerView, and back and save
 * TextViews. A caller gets an instance from inflate, which inflates the layout and can attach it,
 * or from bind on an existing view. Each path checks all six children by id, in the order the
 * fields are declared, and either returns the filled object or throws naming the first id it
 * failed to find. The fields are final, so the references stay fixed for the life of the object.
 */
package com.ixlevel.moduleimageeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlevel.lib_photoedit.widget.PvsEditView;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import com.ixlevel.moduleimageeditor.R;

public final class ImageEditorActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final GPUImageView gpuImageView;

  @NonNull
  public final PvsEditView pvsEditView;

  @NonNull
  public final RecyclerView rvActionView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvSave;

  private ImageEditorActivityLayoutBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bottomContainer, @NonNull GPUImageView gpuImageView, @NonNull PvsEditView pvsEditView, @NonNull RecyclerView rvActionView, @NonNull TextView tvBack, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.gpuImageView = gpuImageView;
    this.pvsEditView = pvsEditView;
    this.rvActionView = rvActionView;
    this.tvBack = tvBack;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditorActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root gets no layout params from a parent and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditorActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the inflated root itself, not parent. Adding the
    // root by hand below keeps that return value, and needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.image_editor_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditorActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // This is a labelled block: any null lookup breaks out to the throw below with id still set to
    // the missing view. Only a full set of six views reaches the constructor.
    missingId: {
      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.gpu_image_view;
      GPUImageView gpuImageView = ViewBindings.findChildViewById(rootView, id);
      if (gpuImageView == null) {
        break missingId;
      }

      id = R.id.pvs_edit_view;
      PvsEditView pvsEditView = ViewBindings.findChildViewById(rootView, id);
      if (pvsEditView == null) {
        break missingId;
      }

      id = R.id.rv_action_view;
      RecyclerView rvActionView = ViewBindings.findChildViewById(rootView, id);
      if (rvActionView == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ImageEditorActivityLayoutBinding((LinearLayout) rootView, bottomContainer, gpuImageView, pvsEditView, rvActionView, tvBack, tvSave);
    }
    // getResourceName turns the numeric id back into its package:id/name form, so a missing
    // tv_save reads as id/tv_save in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
