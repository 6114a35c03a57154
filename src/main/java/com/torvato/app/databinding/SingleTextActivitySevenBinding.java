/*
 * Binds a layout whose root is a LinearLayout to the TextView inside it, held in the public
 * textView field. Control runs from either inflate overload into bind, and the binding exists only
 * once that TextView has been found.
 */
package com.torvato.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvato.app.R;

public final class SingleTextActivitySevenBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView textView;

  private SingleTextActivitySevenBinding(LinearLayout rootView,
      TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SingleTextActivitySevenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SingleTextActivitySevenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater and applied by addView, so calling with true
    // and a null parent fails at that call.
    View root = inflater.inflate(R.layout.comjpaayvnxuhmvdjxcicom_jpaayvn_xuhmvdjxci_ui_zhblof5_activity_nppxbb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SingleTextActivitySevenBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_cdojsq;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new SingleTextActivitySevenBinding((LinearLayout) rootView, textView);
    }
    // The message carries the resource name, not the raw int, so a missing view is identifiable in
    // the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
