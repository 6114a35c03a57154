/*
 * Binds the puzzle editor screen: a LinearLayout root holding the back, save-draft and export
 * TextViews and the PvsEditView the puzzle is edited in. inflate builds the tree, and bind
 * collects the four views in order. If one is missing, bind throws with its name, so
 * OnekeyPuzzleActivity can use each field directly.
 */
package com.sy.module_onekey_puzzle_hmy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixlevel.lib_photoedit.widget.PvsEditView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_onekey_puzzle_hmy.R;

/** Views of layout/module_onekey_puzzle_activity_onekey_puzzle.xml. */
public final class ModuleOnekeyPuzzleActivityOnekeyPuzzleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvSaveDraft;

  @NonNull
  public final TextView tvExport;

  /**
   * OnekeyPuzzleActivity sets its background and layers from the view model and passes it to save
   * and saveDraft.
   */
  @NonNull
  public final PvsEditView pvsEditView;

  private ModuleOnekeyPuzzleActivityOnekeyPuzzleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBack, @NonNull TextView tvSaveDraft, @NonNull TextView tvExport, @NonNull PvsEditView pvsEditView) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.tvSaveDraft = tvSaveDraft;
    this.tvExport = tvExport;
    this.pvsEditView = pvsEditView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleOnekeyPuzzleActivityOnekeyPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleOnekeyPuzzleActivityOnekeyPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-fitted layout params;
    // attaching happens only on request.
    View root = inflater.inflate(R.layout.module_onekey_puzzle_activity_onekey_puzzle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleOnekeyPuzzleActivityOnekeyPuzzleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so when pvsEditView is absent the exception names
    // pvsEditView even though the three TextViews were found.
    missingId: {
      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvSaveDraft;
      TextView tvSaveDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveDraft == null) {
        break missingId;
      }

      id = R.id.tvExport;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.pvsEditView;
      PvsEditView pvsEditView = ViewBindings.findChildViewById(rootView, id);
      if (pvsEditView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ModuleOnekeyPuzzleActivityOnekeyPuzzleBinding((LinearLayout) rootView, tvBack, tvSaveDraft, tvExport, pvsEditView);
    }
    // getResourceName turns the int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
