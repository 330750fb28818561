/*
 * Holds the RadioGroup of an item_device_menu_enum tree under its LinearLayout root. The binding
 * exposes only the group, so any radio buttons inside it are reached through rgDeviceMenuParent
 * rather than through fields of their own.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvitor.app.R;

public final class ItemDeviceMenuEnumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup rgDeviceMenuParent;

  private ItemDeviceMenuEnumBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup rgDeviceMenuParent) {
    this.rootView = rootView;
    this.rgDeviceMenuParent = rgDeviceMenuParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceMenuEnumBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceMenuEnumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_menu_enum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceMenuEnumBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by name.
    int id;
    // With one lookup, the exception below can only name rg_device_menu_parent, found through
    // getResourceName.
    missingId: {
      id = R.id.rg_device_menu_parent;
      RadioGroup rgDeviceMenuParent = ViewBindings.findChildViewById(rootView, id);
      if (rgDeviceMenuParent == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and another root type throws ClassCastException
      // here.
      return new ItemDeviceMenuEnumBinding((LinearLayout) rootView, rgDeviceMenuParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
