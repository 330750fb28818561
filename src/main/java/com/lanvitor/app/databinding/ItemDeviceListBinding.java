/*
 * Holds the two child views of one item_device_list tree: an image and a text view under a
 * ConstraintLayout root. The three-argument inflate, with a parent and attachToParent false, gives
 * the root the parent's layout params without adding it. That is the form a RecyclerView adapter
 * needs, since RecyclerView adds item views itself.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvitor.app.R;

public final class ItemDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDeviceListLogo;

  @NonNull
  public final AppCompatTextView tvDeviceListName;

  private ItemDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDeviceListLogo, @NonNull AppCompatTextView tvDeviceListName) {
    this.rootView = rootView;
    this.ivDeviceListLogo = ivDeviceListLogo;
    this.tvDeviceListName = tvDeviceListName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a null parent is allowed whenever attachToParent is
    // false. A true flag with a null parent fails at addView in the next step.
    View root = inflater.inflate(R.layout.item_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceListBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by name.
    int id;
    // ivDeviceListLogo is searched first, so if both views are absent, only iv_device_list_logo is
    // named in the message.
    missingId: {
      id = R.id.iv_device_list_logo;
      AppCompatImageView ivDeviceListLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceListLogo == null) {
        break missingId;
      }

      id = R.id.tv_device_list_name;
      AppCompatTextView tvDeviceListName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceListName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // after both lookups succeed.
      return new ItemDeviceListBinding((ConstraintLayout) rootView, ivDeviceListLogo,
          tvDeviceListName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
