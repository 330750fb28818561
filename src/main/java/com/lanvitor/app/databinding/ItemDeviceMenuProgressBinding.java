/*
 * Binds the item_device_menu_progress layout, a constraint layout holding a sign seek bar and a
 * text view, and exposes both as final fields. inflate builds the view tree and may attach it to a
 * parent, then passes it to bind. bind finds each child by ID and throws as soon as one is absent,
 * so a binding is only returned when all its fields are present.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvitor.app.R;
import com.zhouyou.view.seekbar.SignSeekBar;

public final class ItemDeviceMenuProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SignSeekBar sbDeviceMenuProgress;

  @NonNull
  public final AppCompatTextView tvDeviceMenuProgress;

  private ItemDeviceMenuProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull SignSeekBar sbDeviceMenuProgress, @NonNull AppCompatTextView tvDeviceMenuProgress) {
    this.rootView = rootView;
    this.sbDeviceMenuProgress = sbDeviceMenuProgress;
    this.tvDeviceMenuProgress = tvDeviceMenuProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceMenuProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceMenuProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the inflated root rather than the parent.
    // The manual addView then attaches it, and the parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_device_menu_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceMenuProgressBinding bind(@NonNull View rootView) {
    // `id` holds the last looked-up view ID, so it names the missing one on failure.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path. Checks run in
    // field order, so the first absent ID is the one reported and later IDs are not examined.
    missingId: {
      id = R.id.sb_device_menu_progress;
      SignSeekBar sbDeviceMenuProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbDeviceMenuProgress == null) {
        break missingId;
      }

      id = R.id.tv_device_menu_progress;
      AppCompatTextView tvDeviceMenuProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMenuProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemDeviceMenuProgressBinding((ConstraintLayout) rootView, sbDeviceMenuProgress,
          tvDeviceMenuProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
