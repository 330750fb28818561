/*
 * Wraps the weight_dialog_progress layout and exposes only its linear-layout root, since no child
 * views are bound. inflate creates the layout and may attach it to a parent, then bind checks for
 * null and casts.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.app.R;

public final class WeightDialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WeightDialogProgressBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the linear layout itself is returned. The parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.weight_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightDialogProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout.
    return new WeightDialogProgressBinding((LinearLayout) rootView);
  }
}
