/*
 * Binds the firmware download layout, exposing its progress card, numeric progress bar and seven
 * text views as final public fields. Callers either inflate the layout through one of the two
 * inflate methods or hand an existing root to bind. Both paths end in bind, which checks nine IDs
 * in order and constructs the binding only when every one resolves. If one does not resolve, bind
 * throws with that view's resource name.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvitor.app.R;
import com.daimajia.numberprogressbar.NumberProgressBar;

/**
 * 固件升级下载界面
 */
public final class FirmwareUpgradeDownloadBinding implements ViewBinding {
  /**
   * The ConstraintLayout the layout was inflated into or handed to bind. It is the only view not
   * found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvFirmwareUpgradeDownloadProgress;

  /**
   * A NumberProgressBar rather than a platform ProgressBar; any other class under this ID fails on
   * assignment in bind.
   */
  @NonNull
  public final NumberProgressBar pvFirmwareUpgradeDownloadProgress;

  /**
   * The same ID, tv_firmware_upgrade_current_version, is also bound by the prepare layout. Lookups
   * start at each binding's own root, so each binding gets the view from its own tree.
   */
  @NonNull
  public final AppCompatTextView tvFirmwareUpgradeCurrentVersion;

  @NonNull
  public final AppCompatTextView tvFirmwareUpgradeDownloadHintContent;

  /**
   * 下载提示
   */
  @NonNull
  public final AppCompatTextView tvFirmwareUpgradeDownloadHintTitle;

  /**
   * A text view with an ID separate from the progress bar's. The two are independent views, and
   * updating one does not change the other.
   */
  @NonNull
  public final AppCompatTextView tvFirmwareUpgradeDownloadProgress;

  @NonNull
  public final AppCompatTextView tvFirmwareUpgradeDownloadTitle;

  @NonNull
  public final AppCompatTextView tvFirmwareUpgradeLatestChecked;

  @NonNull
  public final AppCompatTextView tvFirmwareUpgradeLatestVersion;

  /**
   * Takes views already verified non-null by bind, in the same order bind looks them up.
   */
  private FirmwareUpgradeDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvFirmwareUpgradeDownloadProgress,
      @NonNull NumberProgressBar pvFirmwareUpgradeDownloadProgress,
      @NonNull AppCompatTextView tvFirmwareUpgradeCurrentVersion,
      @NonNull AppCompatTextView tvFirmwareUpgradeDownloadHintContent,
      @NonNull AppCompatTextView tvFirmwareUpgradeDownloadHintTitle,
      @NonNull AppCompatTextView tvFirmwareUpgradeDownloadProgress,
      @NonNull AppCompatTextView tvFirmwareUpgradeDownloadTitle,
      @NonNull AppCompatTextView tvFirmwareUpgradeLatestChecked,
      @NonNull AppCompatTextView tvFirmwareUpgradeLatestVersion) {
    this.rootView = rootView;
    this.cvFirmwareUpgradeDownloadProgress = cvFirmwareUpgradeDownloadProgress;
    this.pvFirmwareUpgradeDownloadProgress = pvFirmwareUpgradeDownloadProgress;
    this.tvFirmwareUpgradeCurrentVersion = tvFirmwareUpgradeCurrentVersion;
    this.tvFirmwareUpgradeDownloadHintContent = tvFirmwareUpgradeDownloadHintContent;
    this.tvFirmwareUpgradeDownloadHintTitle = tvFirmwareUpgradeDownloadHintTitle;
    this.tvFirmwareUpgradeDownloadProgress = tvFirmwareUpgradeDownloadProgress;
    this.tvFirmwareUpgradeDownloadTitle = tvFirmwareUpgradeDownloadTitle;
    this.tvFirmwareUpgradeLatestChecked = tvFirmwareUpgradeLatestChecked;
    this.tvFirmwareUpgradeLatestVersion = tvFirmwareUpgradeLatestVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirmwareUpgradeDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The result is detached, and its root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirmwareUpgradeDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns this layout's root rather than parent.
    // Attaching, when requested, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.firmware_upgrade_download, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirmwareUpgradeDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported.
    int id;
    // Nine lookups share this block. A break on any of them skips the constructor call and falls
    // through to the throw.
    missingId: {
      id = R.id.cv_firmware_upgrade_download_progress;
      CardView cvFirmwareUpgradeDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (cvFirmwareUpgradeDownloadProgress == null) {
        break missingId;
      }

      // The progress bar is looked up right after its card. If the card is missing, the bar is
      // never checked, and the error names the card.
      id = R.id.pv_firmware_upgrade_download_progress;
      NumberProgressBar pvFirmwareUpgradeDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (pvFirmwareUpgradeDownloadProgress == null) {
        break missingId;
      }

      id = R.id.tv_firmware_upgrade_current_version;
      AppCompatTextView tvFirmwareUpgradeCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpgradeCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_firmware_upgrade_download_hint_content;
      AppCompatTextView tvFirmwareUpgradeDownloadHintContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpgradeDownloadHintContent == null) {
        break missingId;
      }

      id = R.id.tv_firmware_upgrade_download_hint_title;
      AppCompatTextView tvFirmwareUpgradeDownloadHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpgradeDownloadHintTitle == null) {
        break missingId;
      }

      id = R.id.tv_firmware_upgrade_download_progress;
      AppCompatTextView tvFirmwareUpgradeDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpgradeDownloadProgress == null) {
        break missingId;
      }

      id = R.id.tv_firmware_upgrade_download_title;
      AppCompatTextView tvFirmwareUpgradeDownloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpgradeDownloadTitle == null) {
        break missingId;
      }

      id = R.id.tv_firmware_upgrade_latest_checked;
      AppCompatTextView tvFirmwareUpgradeLatestChecked = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpgradeLatestChecked == null) {
        break missingId;
      }

      id = R.id.tv_firmware_upgrade_latest_version;
      AppCompatTextView tvFirmwareUpgradeLatestVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpgradeLatestVersion == null) {
        break missingId;
      }

      // Every lookup succeeded by this point. The cast requires the root view itself to be a
      // ConstraintLayout.
      return new FirmwareUpgradeDownloadBinding((ConstraintLayout) rootView,
          cvFirmwareUpgradeDownloadProgress, pvFirmwareUpgradeDownloadProgress,
          tvFirmwareUpgradeCurrentVersion, tvFirmwareUpgradeDownloadHintContent,
          tvFirmwareUpgradeDownloadHintTitle, tvFirmwareUpgradeDownloadProgress,
          tvFirmwareUpgradeDownloadTitle, tvFirmwareUpgradeLatestChecked,
          tvFirmwareUpgradeLatestVersion);
    }
    // Reports the first missing view by its full resource name, such as
    // "com.lanvitor.app:id/tv_firmware_upgrade_download_title".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
