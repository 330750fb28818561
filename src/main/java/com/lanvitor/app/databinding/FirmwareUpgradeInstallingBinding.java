/*
 * Binds the firmware installing layout, which holds one title text view and one image view under a
 * ConstraintLayout root. inflate builds the tree and hands it to bind. bind resolves the two IDs
 * in order and either returns the binding or throws naming the first one missing.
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

public final class FirmwareUpgradeInstallingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ID tv_firmware_upgrade_download_title is also bound by the download layout. Each lookup is
   * scoped to this binding's root.
   */
  @NonNull
  public final AppCompatTextView tvFirmwareUpgradeDownloadTitle;

  /**
   * An AppCompatImageView, despite the progress in its name. Code here does nothing beyond storing
   * it.
   */
  @NonNull
  public final AppCompatImageView versionUpdateProgress;

  private FirmwareUpgradeInstallingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvFirmwareUpgradeDownloadTitle,
      @NonNull AppCompatImageView versionUpdateProgress) {
    this.rootView = rootView;
    this.tvFirmwareUpgradeDownloadTitle = tvFirmwareUpgradeDownloadTitle;
    this.versionUpdateProgress = versionUpdateProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirmwareUpgradeInstallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirmwareUpgradeInstallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is returned unattached. It is added to parent below only when asked, and that
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.firmware_upgrade_installing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirmwareUpgradeInstallingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported.
    int id;
    // The title is checked first, so if both views were missing, the error would name
    // tv_firmware_upgrade_download_title.
    missingId: {
      id = R.id.tv_firmware_upgrade_download_title;
      AppCompatTextView tvFirmwareUpgradeDownloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpgradeDownloadTitle == null) {
        break missingId;
      }

      id = R.id.version_update_progress;
      AppCompatImageView versionUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (versionUpdateProgress == null) {
        break missingId;
      }

      return new FirmwareUpgradeInstallingBinding((ConstraintLayout) rootView,
          tvFirmwareUpgradeDownloadTitle, versionUpdateProgress);
    }
    // Converts the numeric ID to a name such as "com.lanvitor.app:id/version_update_progress" for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
