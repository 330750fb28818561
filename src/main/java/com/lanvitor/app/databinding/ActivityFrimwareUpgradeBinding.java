/*
 * View binding for the activity_frimware_upgrade layout: a LinearLayout root holding one required
 * ViewFlipper. inflate builds the view tree and passes its root to bind, which looks the flipper
 * up and either returns a binding or throws, naming the absent id.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvitor.app.R;

public final class ActivityFrimwareUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewFlipper viewflipper;

  private ActivityFrimwareUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull ViewFlipper viewflipper) {
    this.rootView = rootView;
    this.viewflipper = viewflipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrimwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrimwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params only; attaching happens
    // next and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_frimware_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrimwareUpgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewflipper;
      // The search covers rootView's descendants, not rootView itself.
      ViewFlipper viewflipper = ViewBindings.findChildViewById(rootView, id);
      if (viewflipper == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout.
      return new ActivityFrimwareUpgradeBinding((LinearLayout) rootView, viewflipper);
    }
    // The message ends with the full resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
