/*
 * Gives typed access to seven child views of the firmware_upgrade_result_failed layout: one
 * AppCompatImageView, five AppCompatTextViews and one LinearLayoutCompat. inflate builds the
 * layout from its resource and passes the root to bind. bind can also be called on a root built
 * elsewhere. bind checks the seven ids in a fixed order and builds the binding only if every one
 * is found; otherwise it throws with the resource name of the first id that is missing. Field
 * names and types match FirmwareUpgradeResultSuccessBinding, so code that fills one binding's
 * views can be written the same way for the other.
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

public final class FirmwareUpgradeResultFailedBinding implements ViewBinding {
    /**
     * Root of the failed-result layout, stored after bind casts it to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivFirmwareUpgradeResult;

    /**
     * Holds an AppCompatTextView; the lookup in bind is typed to that class.
     */
    @NonNull
    public final AppCompatTextView ivFirmwareUpgradeResultHint;

    /**
     * Bound as a container only; none of its own children are looked up or exposed by this
     * binding.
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

    /**
     * Private, and only reached from bind once all seven views are found, so none of the fields is
     * ever null.
     */
    private FirmwareUpgradeResultFailedBinding(@NonNull ConstraintLayout rootView,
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
    public static FirmwareUpgradeResultFailedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FirmwareUpgradeResultFailedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so layout params can be made for the root. The add is done
        // separately below, which means attachToParent true needs a non-null parent or addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.firmware_upgrade_result_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the fresh root whether or not it was attached, and does the same lookups it
        // does for a root built elsewhere.
        return bind(root);
    }

    @NonNull
    public static FirmwareUpgradeResultFailedBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // The seven checks run top to bottom, and the first failure leaves the block. With
            // both the hint and the bottom container missing, id ends at
            // iv_firmware_upgrade_result_hint and the container is never looked up.
            id = R.id.iv_firmware_upgrade_result;
            // findChildViewById looks through the root's children and their subtrees, never the
            // root itself, and yields null on no match.
            AppCompatImageView ivFirmwareUpgradeResult = ViewBindings.findChildViewById(rootView, id);
            if (ivFirmwareUpgradeResult == null) {
                break missingId;
            }

            id = R.id.iv_firmware_upgrade_result_hint;
            AppCompatTextView ivFirmwareUpgradeResultHint = ViewBindings.findChildViewById(rootView, id);
            if (ivFirmwareUpgradeResultHint == null) {
                break missingId;
            }

            // Looked up by id like the text views; if the view under this id is not a
            // LinearLayoutCompat, the implicit cast throws ClassCastException rather than leaving
            // the block.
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

            // Last check; passing it means every field has a view.
            id = R.id.tv_firmware_upgrade_result;
            AppCompatTextView tvFirmwareUpgradeResult = ViewBindings.findChildViewById(rootView, id);
            if (tvFirmwareUpgradeResult == null) {
                break missingId;
            }

            // Casts the root; a layout whose root is not a ConstraintLayout throws
            // ClassCastException here, after all lookups succeeded.
            return new FirmwareUpgradeResultFailedBinding((ConstraintLayout) rootView,
                    ivFirmwareUpgradeResult, ivFirmwareUpgradeResultHint, llFirmwareUpgradeBottom,
                    tvFirmwareUpgradeCurrentVersion, tvFirmwareUpgradeLatestChecked,
                    tvFirmwareUpgradeLatestVersion, tvFirmwareUpgradeResult);
        }
        // id holds the last id tried, the one that failed. getResourceName gives its
        // package:type/entry name, e.g. one ending in id/tv_firmware_upgrade_latest_checked, which
        // becomes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
