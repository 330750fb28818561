/*
 * Wraps the device-disconnect layout so callers get typed references to its six named child views
 * and its root. Either inflate overload builds the view tree from
 * R.layout.fragment_device_disconnect and passes it to bind. bind looks up every id before the
 * private constructor runs, so a binding never exists with a missing view. Callers that already
 * hold an inflated tree can call bind directly. All fields are final and set once, so a binding
 * stays tied to the tree it was built from.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvitor.app.R;
import com.lanvitor.app.view.ClickTextView;

public final class FragmentDeviceDisconnectBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a ConstraintLayout
   * rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flDeviceConnecting;

  @NonNull
  public final AppCompatImageView ivDeviceConnecting;

  @NonNull
  public final AppCompatImageView ivDeviceDisconnect;

  @NonNull
  public final ClickTextView tvDeviceConnecting;

  @NonNull
  public final ClickTextView tvDeviceDisconnect;

  @NonNull
  public final AppCompatTextView tvDeviceDisconnectHint;

  private FragmentDeviceDisconnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flDeviceConnecting, @NonNull AppCompatImageView ivDeviceConnecting,
      @NonNull AppCompatImageView ivDeviceDisconnect, @NonNull ClickTextView tvDeviceConnecting,
      @NonNull ClickTextView tvDeviceDisconnect,
      @NonNull AppCompatTextView tvDeviceDisconnectHint) {
    this.rootView = rootView;
    this.flDeviceConnecting = flDeviceConnecting;
    this.ivDeviceConnecting = ivDeviceConnecting;
    this.ivDeviceDisconnect = ivDeviceDisconnect;
    this.tvDeviceConnecting = tvDeviceConnecting;
    this.tvDeviceDisconnect = tvDeviceDisconnect;
    this.tvDeviceDisconnectHint = tvDeviceDisconnectHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root gets no layout params from a parent and
   * is left unattached.
   */
  @NonNull
  public static FragmentDeviceDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attachToParent is true. The inflater then uses parent only to
    // build layout params, and the manual addView below attaches the view exactly once.
    View root = inflater.inflate(R.layout.fragment_device_disconnect, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first required id not found. Throws a
   * ClassCastException if every child is found but rootView is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentDeviceDisconnectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Ids are checked in a fixed order, and id always holds the one being looked up, so the first
    // gap wins. For example, if fl_device_connecting is found but iv_device_connecting is not, the
    // break leaves id at R.id.iv_device_connecting and that name is reported.
    missingId: {
      id = R.id.fl_device_connecting;
      FrameLayout flDeviceConnecting = ViewBindings.findChildViewById(rootView, id);
      if (flDeviceConnecting == null) {
        break missingId;
      }

      id = R.id.iv_device_connecting;
      AppCompatImageView ivDeviceConnecting = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceConnecting == null) {
        break missingId;
      }

      id = R.id.iv_device_disconnect;
      AppCompatImageView ivDeviceDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_device_connecting;
      ClickTextView tvDeviceConnecting = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceConnecting == null) {
        break missingId;
      }

      id = R.id.tv_device_disconnect;
      ClickTextView tvDeviceDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_device_disconnect_hint;
      AppCompatTextView tvDeviceDisconnectHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDisconnectHint == null) {
        break missingId;
      }

      return new FragmentDeviceDisconnectBinding((ConstraintLayout) rootView, flDeviceConnecting,
          ivDeviceConnecting, ivDeviceDisconnect, tvDeviceConnecting, tvDeviceDisconnect,
          tvDeviceDisconnectHint);
    }
    // getResourceName turns the int id into its "package:id/name" form, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
