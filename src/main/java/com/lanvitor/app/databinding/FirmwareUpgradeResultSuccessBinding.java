/*
 * Gives typed access to seven child views of the firmware_upgrade_result_success layout: one
 * AppCompatImageView, five AppCompatTextViews and one LinearLayoutCompat. Its ids, field names and
 * types are the same as FirmwareUpgradeResultFailedBinding's, so only the inflated layout resource
 * differs. inflate builds that layout and passes its root to bind. bind can also take a root built
 * elsewhere. bind finds each id in a fixed order and either returns a binding holding all seven
 * views or throws a NullPointerException naming the first id it could not find.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvitor.app.R;

public final class FirmwareUpgradeResultSuccessBinding implements ViewBinding {
    /**
     * Root of the success layout; bind's cast ensures it is a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivFirmwareUpgradeResult;

    /**
     * An AppCompatTextView, as the typed lookup in bind requires.
     */
    @NonNull
    public final AppCompatTextView ivFirmwareUpgradeResultHint;

    /**
     * Exposed only as a container; its children are not bound here.
     */
    @NonNull
    public final LinearLayoutCompat llFirmwareUpgradeBottom;

    @NonNull
    public final AppCompatTextView tvFirmwareUpgradeCurrentVersion;

    @NonNull
    public final AppCompatTextView tvFirmwareUpgradeLatestChecked;

    @NonNull
    public final AppCompatTextView tvFirmwareUpgradeLatestVersion;

    @NonNull
    public final AppCompatTextView tvFirmwareUpgradeResult;

    private FirmwareUpgradeResultSuccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivFirmwareUpgradeResult,
            @NonNull AppCompatTextView ivFirmwareUpgradeResultHint,
            @NonNull LinearLayoutCompat llFirmwareUpgradeBottom,
            @NonNull AppCompatTextView tvFirmwareUpgradeCurrentVersion,
            @NonNull AppCompatTextView tvFirmwareUpgradeLatestChecked,
            @NonNull AppCompatTextView tvFirmwareUpgradeLatestVersion,
            @NonNull AppCompatTextView tvFirmwareUpgradeResult) {
        this.rootView = rootView;
        this.ivFirmwareUpgradeResult = ivFirmwareUpgradeResult;
        this.ivFirmwareUpgradeResultHint = ivFirmwareUpgradeResultHint;
        this.llFirmwareUpgradeBottom = llFirmwareUpgradeBottom;
        this.tvFirmwareUpgradeCurrentVersion = tvFirmwareUpgradeCurrentVersion;
        this.tvFirmwareUpgradeLatestChecked = tvFirmwareUpgradeLatestChecked;
        this.tvFirmwareUpgradeLatestVersion = tvFirmwareUpgradeLatestVersion;
        this.tvFirmwareUpgradeResult = tvFirmwareUpgradeResult;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FirmwareUpgradeResultSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent, so no container layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FirmwareUpgradeResultSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater may use parent for the root's layout params, but never adds the root
        // itself. Attaching is left to the check below, where a null parent with attachToParent
        // true throws NullPointerException.
        View root = inflater.inflate(R.layout.firmware_upgrade_result_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The same bind path serves both freshly inflated roots and roots from elsewhere.
        return bind(root);
    }

    @NonNull
    public static FirmwareUpgradeResultSuccessBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Order of checks: result image, hint, bottom container, current version, latest
            // checked, latest version, result text. If only tv_firmware_upgrade_result is missing,
            // all six earlier lookups succeed and id ends at that last id.
            id = R.id.iv_firmware_upgrade_result;
            // findChildViewById searches below the root, through its children and their subtrees;
            // it returns null when no view carries the id.
            AppCompatImageView ivFirmwareUpgradeResult = ViewBindings.findChildViewById(rootView, id);
            if (ivFirmwareUpgradeResult == null) {
                break missingId;
            }

            id = R.id.iv_firmware_upgrade_result_hint;
            AppCompatTextView ivFirmwareUpgradeResultHint = ViewBindings.findChildViewById(rootView, id);
            if (ivFirmwareUpgradeResultHint == null) {
                break missingId;
            }

            // A view with this id that is not a LinearLayoutCompat fails the implicit cast with
            // ClassCastException instead of being reported as missing.
            id = R.id.ll_firmware_upgrade_bottom;
            LinearLayoutCompat llFirmwareUpgradeBottom = ViewBindings.findChildViewById(rootView, id);
            if (llFirmwareUpgradeBottom == null) {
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

            // Final check; after it every local is a found view.
            id = R.id.tv_firmware_upgrade_result;
            AppCompatTextView tvFirmwareUpgradeResult = ViewBindings.findChildViewById(rootView, id);
            if (tvFirmwareUpgradeResult == null) {
                break missingId;
            }

            // Only reached with all seven views found; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new FirmwareUpgradeResultSuccessBinding((ConstraintLayout) rootView,
                    ivFirmwareUpgradeResult, ivFirmwareUpgradeResultHint, llFirmwareUpgradeBottom,
                    tvFirmwareUpgradeCurrentVersion, tvFirmwareUpgradeLatestChecked,
                    tvFirmwareUpgradeLatestVersion, tvFirmwareUpgradeResult);
        }
        // id is the one whose lookup returned null. getResourceName turns it into its
        // package:type/entry form, so the message names the missing view, e.g. ending in
        // id/ll_firmware_upgrade_bottom.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
