/*
 * Binds the firmware install prompt, made of two clickable text views and a hint title and hint
 * content. The inflate overloads build the view tree and pass its root to bind. bind resolves the
 * four IDs in order and constructs the binding only if all are present. Otherwise it throws,
 * naming the first absent one.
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
import com.lanvitor.app.view.ClickTextView;

/**
 * Describe：固件升级安装界面
 */
public final class FirmwareUpgradeInstallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ClickTextView, which bind's generic lookup casts to on assignment.
   */
  @NonNull
  public final ClickTextView tvFirmwareUpgradeInstallAction;

  @NonNull
  public final AppCompatTextView tvFirmwareUpgradeInstallHintContent;

  @NonNull
  public final AppCompatTextView tvFirmwareUpgradeInstallHintTitle;

  @NonNull
  public final ClickTextView tvFirmwareUpgradeInstallNoAction;

  /**
   * Only bind calls this, after each lookup has returned non-null.
   */
  private FirmwareUpgradeInstallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickTextView tvFirmwareUpgradeInstallAction,
      @NonNull AppCompatTextView tvFirmwareUpgradeInstallHintContent,
      @NonNull AppCompatTextView tvFirmwareUpgradeInstallHintTitle,
      @NonNull ClickTextView tvFirmwareUpgradeInstallNoAction) {
    this.rootView = rootView;
    this.tvFirmwareUpgradeInstallAction = tvFirmwareUpgradeInstallAction;
    this.tvFirmwareUpgradeInstallHintContent = tvFirmwareUpgradeInstallHintContent;
    this.tvFirmwareUpgradeInstallHintTitle = tvFirmwareUpgradeInstallHintTitle;
    this.tvFirmwareUpgradeInstallNoAction = tvFirmwareUpgradeInstallNoAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirmwareUpgradeInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirmwareUpgradeInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is this layout's ConstraintLayout
    // root, which bind then searches and casts.
    View root = inflater.inflate(R.layout.firmware_upgrade_install, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirmwareUpgradeInstallBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported.
    int id;
    // Lookups run in order: action, hint content, hint title, no-action.
    missingId: {
      id = R.id.tv_firmware_upgrade_install_action;
      ClickTextView tvFirmwareUpgradeInstallAction = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpgradeInstallAction == null) {
        break missingId;
      }

      id = R.id.tv_firmware_upgrade_install_hint_content;
      AppCompatTextView tvFirmwareUpgradeInstallHintContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpgradeInstallHintContent == null) {
        break missingId;
      }

      id = R.id.tv_firmware_upgrade_install_hint_title;
      AppCompatTextView tvFirmwareUpgradeInstallHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpgradeInstallHintTitle == null) {
        break missingId;
      }

      id = R.id.tv_firmware_upgrade_install_no_action;
      ClickTextView tvFirmwareUpgradeInstallNoAction = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpgradeInstallNoAction == null) {
        // If hint title and no-action were both absent, the block exits at hint title with id
        // still holding its ID, and no-action is never looked up.
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout, even when all four
      // children were found.
      return new FirmwareUpgradeInstallBinding((ConstraintLayout) rootView,
          tvFirmwareUpgradeInstallAction, tvFirmwareUpgradeInstallHintContent,
          tvFirmwareUpgradeInstallHintTitle, tvFirmwareUpgradeInstallNoAction);
    }
    // For example, "com.lanvitor.app:id/tv_firmware_upgrade_install_action" if that view were
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
