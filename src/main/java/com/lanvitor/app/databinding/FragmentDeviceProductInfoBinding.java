/*
 * Binds the product-info layout to eleven child views, two image views and nine text views, under
 * a ConstraintLayout root. inflate builds the tree from R.layout.fragment_device_product_info and
 * passes it to bind. bind resolves all eleven ids in a fixed order before the private constructor
 * stores them. Every public field is final and non-null once a binding exists, so callers can set
 * text and images on them directly.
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

public final class FragmentDeviceProductInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheckFirmwareUpdate;

  @NonNull
  public final AppCompatImageView ivDeviceLogo;

  @NonNull
  public final AppCompatTextView tvCheckFirmwareUpdateHint;

  @NonNull
  public final AppCompatTextView tvFirmwareVersion;

  @NonNull
  public final AppCompatTextView tvFirmwareVersionHint;

  @NonNull
  public final AppCompatTextView tvHardwareVersion;

  @NonNull
  public final AppCompatTextView tvHardwareVersionHint;

  @NonNull
  public final AppCompatTextView tvModelName;

  @NonNull
  public final AppCompatTextView tvModelNameHint;

  @NonNull
  public final AppCompatTextView tvSerialNumber;

  @NonNull
  public final AppCompatTextView tvSerialNumberHint;

  /**
   * Arguments follow the field order. Nine of them share the AppCompatTextView type, so passing
   * two in swapped order would still compile but would wire one field to the other's view.
   */
  private FragmentDeviceProductInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCheckFirmwareUpdate, @NonNull AppCompatImageView ivDeviceLogo,
      @NonNull AppCompatTextView tvCheckFirmwareUpdateHint,
      @NonNull AppCompatTextView tvFirmwareVersion,
      @NonNull AppCompatTextView tvFirmwareVersionHint,
      @NonNull AppCompatTextView tvHardwareVersion,
      @NonNull AppCompatTextView tvHardwareVersionHint, @NonNull AppCompatTextView tvModelName,
      @NonNull AppCompatTextView tvModelNameHint, @NonNull AppCompatTextView tvSerialNumber,
      @NonNull AppCompatTextView tvSerialNumberHint) {
    this.rootView = rootView;
    this.ivCheckFirmwareUpdate = ivCheckFirmwareUpdate;
    this.ivDeviceLogo = ivDeviceLogo;
    this.tvCheckFirmwareUpdateHint = tvCheckFirmwareUpdateHint;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvFirmwareVersionHint = tvFirmwareVersionHint;
    this.tvHardwareVersion = tvHardwareVersion;
    this.tvHardwareVersionHint = tvHardwareVersionHint;
    this.tvModelName = tvModelName;
    this.tvModelNameHint = tvModelNameHint;
    this.tvSerialNumber = tvSerialNumber;
    this.tvSerialNumberHint = tvSerialNumberHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static FragmentDeviceProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without the inflater attaching.
    // attachToParent alone decides whether addView runs, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceProductInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each lookup overwrites id before testing for null, so the reported name is always the first
    // one missing. For example, if the first ten are present and tv_serial_number_hint is not, id
    // ends as R.id.tv_serial_number_hint and the views already found are discarded.
    missingId: {
      id = R.id.iv_check_firmware_update;
      AppCompatImageView ivCheckFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.iv_device_logo;
      AppCompatImageView ivDeviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceLogo == null) {
        break missingId;
      }

      id = R.id.tv_check_firmware_update_hint;
      AppCompatTextView tvCheckFirmwareUpdateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckFirmwareUpdateHint == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      AppCompatTextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version_hint;
      AppCompatTextView tvFirmwareVersionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersionHint == null) {
        break missingId;
      }

      id = R.id.tv_hardware_version;
      AppCompatTextView tvHardwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvHardwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_hardware_version_hint;
      AppCompatTextView tvHardwareVersionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHardwareVersionHint == null) {
        break missingId;
      }

      id = R.id.tv_model_name;
      AppCompatTextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      id = R.id.tv_model_name_hint;
      AppCompatTextView tvModelNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvModelNameHint == null) {
        break missingId;
      }

      id = R.id.tv_serial_number;
      AppCompatTextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.tv_serial_number_hint;
      AppCompatTextView tvSerialNumberHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumberHint == null) {
        break missingId;
      }

      // The order of arguments here must match the constructor's parameter order, since same-typed
      // views can be swapped without a compile error.
      return new FragmentDeviceProductInfoBinding((ConstraintLayout) rootView,
          ivCheckFirmwareUpdate, ivDeviceLogo, tvCheckFirmwareUpdateHint, tvFirmwareVersion,
          tvFirmwareVersionHint, tvHardwareVersion, tvHardwareVersionHint, tvModelName,
          tvModelNameHint, tvSerialNumber, tvSerialNumberHint);
    }
    // The error reports the resource name in "package:id/name" form, looked up from the root's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
