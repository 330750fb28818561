/*
 * Binds the firmware upgrade prepare layout: a progress card holding a numeric progress bar, plus
 * seven text views for versions, hint, progress and title. The inflate methods create the tree and
 * delegate to bind. bind checks nine IDs in a fixed order and builds the binding through the
 * private constructor, or throws for the first ID that has no view. Three of the IDs also appear
 * in the download binding, and each binding resolves them inside its own root.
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
 * Describe：固件升级准备界面
 */
public final class FirmwareUpgradePrepareBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast from the view given to bind, so that view must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvFirmwareUpgradePrepareProgress;

  /**
   * The numeric progress bar, which bind looks up immediately after the card.
   */
  @NonNull
  public final NumberProgressBar pvFirmwareUpgradePrepareProgress;

  /**
   * Shares its ID with the download layout's current-version view. findChildViewById searches from
   * this root, so the two never mix.
   */
  @NonNull
  public final AppCompatTextView tvFirmwareUpgradeCurrentVersion;

  @NonNull
  public final AppCompatTextView tvFirmwareUpgradeLatestChecked;

  @NonNull
  public final AppCompatTextView tvFirmwareUpgradeLatestVersion;

  @NonNull
  public final AppCompatTextView tvFirmwareUpgradePrepareHintContent;

  /**
   * 升级提示
   */
  @NonNull
  public final AppCompatTextView tvFirmwareUpgradePrepareHintTitle;

  @NonNull
  public final AppCompatTextView tvFirmwareUpgradePrepareProgress;

  @NonNull
  public final AppCompatTextView tvFirmwareUpgradePrepareTitle;

  /**
   * Receives the nine children in lookup order. Every caller of this constructor is bind, after
   * null checks.
   */
  private FirmwareUpgradePrepareBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvFirmwareUpgradePrepareProgress,
      @NonNull NumberProgressBar pvFirmwareUpgradePrepareProgress,
      @NonNull AppCompatTextView tvFirmwareUpgradeCurrentVersion,
      @NonNull AppCompatTextView tvFirmwareUpgradeLatestChecked,
      @NonNull AppCompatTextView tvFirmwareUpgradeLatestVersion,
      @NonNull AppCompatTextView tvFirmwareUpgradePrepareHintContent,
      @NonNull AppCompatTextView tvFirmwareUpgradePrepareHintTitle,
      @NonNull AppCompatTextView tvFirmwareUpgradePrepareProgress,
      @NonNull AppCompatTextView tvFirmwareUpgradePrepareTitle) {
    this.rootView = rootView;
    this.cvFirmwareUpgradePrepareProgress = cvFirmwareUpgradePrepareProgress;
    this.pvFirmwareUpgradePrepareProgress = pvFirmwareUpgradePrepareProgress;
    this.tvFirmwareUpgradeCurrentVersion = tvFirmwareUpgradeCurrentVersion;
    this.tvFirmwareUpgradeLatestChecked = tvFirmwareUpgradeLatestChecked;
    this.tvFirmwareUpgradeLatestVersion = tvFirmwareUpgradeLatestVersion;
    this.tvFirmwareUpgradePrepareHintContent = tvFirmwareUpgradePrepareHintContent;
    this.tvFirmwareUpgradePrepareHintTitle = tvFirmwareUpgradePrepareHintTitle;
    this.tvFirmwareUpgradePrepareProgress = tvFirmwareUpgradePrepareProgress;
    this.tvFirmwareUpgradePrepareTitle = tvFirmwareUpgradePrepareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirmwareUpgradePrepareBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false. The root is neither attached nor given
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirmwareUpgradePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts.
    View root = inflater.inflate(R.layout.firmware_upgrade_prepare, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirmwareUpgradePrepareBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported.
    int id;
    // Each failed lookup breaks here, leaving id at the failing ID, which is then turned into a
    // resource name.
    missingId: {
      id = R.id.cv_firmware_upgrade_prepare_progress;
      CardView cvFirmwareUpgradePrepareProgress = ViewBindings.findChildViewById(rootView, id);
      if (cvFirmwareUpgradePrepareProgress == null) {
        break missingId;
      }

      id = R.id.pv_firmware_upgrade_prepare_progress;
      NumberProgressBar pvFirmwareUpgradePrepareProgress = ViewBindings.findChildViewById(rootView, id);
      if (pvFirmwareUpgradePrepareProgress == null) {
        break missingId;
      }

      id = R.id.tv_firmware_upgrade_current_version;
      AppCompatTextView tvFirmwareUpgradeCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpgradeCurrentVersion == null) {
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

      id = R.id.tv_firmware_upgrade_prepare_hint_content;
      AppCompatTextView tvFirmwareUpgradePrepareHintContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpgradePrepareHintContent == null) {
        break missingId;
      }

      id = R.id.tv_firmware_upgrade_prepare_hint_title;
      AppCompatTextView tvFirmwareUpgradePrepareHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpgradePrepareHintTitle == null) {
        break missingId;
      }

      // The text progress view is separate from the bar checked second. If only this one is
      // missing, the first seven lookups pass and the error names it.
      id = R.id.tv_firmware_upgrade_prepare_progress;
      AppCompatTextView tvFirmwareUpgradePrepareProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpgradePrepareProgress == null) {
        break missingId;
      }

      id = R.id.tv_firmware_upgrade_prepare_title;
      AppCompatTextView tvFirmwareUpgradePrepareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpgradePrepareTitle == null) {
        break missingId;
      }

      // All nine lookups have returned non-null by this point. The only remaining failure is the
      // ConstraintLayout cast.
      return new FirmwareUpgradePrepareBinding((ConstraintLayout) rootView,
          cvFirmwareUpgradePrepareProgress, pvFirmwareUpgradePrepareProgress,
          tvFirmwareUpgradeCurrentVersion, tvFirmwareUpgradeLatestChecked,
          tvFirmwareUpgradeLatestVersion, tvFirmwareUpgradePrepareHintContent,
          tvFirmwareUpgradePrepareHintTitle, tvFirmwareUpgradePrepareProgress,
          tvFirmwareUpgradePrepareTitle);
    }
    // Names the first missing view in lookup order, e.g.
    // "com.lanvitor.app:id/cv_firmware_upgrade_prepare_progress".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the fixed prefix and the resource name joined by concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
