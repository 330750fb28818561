/*
 * Gives typed access to four child views of the firmware_upgrade_ready layout: two ClickTextViews
 * and two AppCompatTextViews. inflate builds the layout from its resource, then passes the new
 * root to bind. bind can also be called on a root built elsewhere. It looks up each required child
 * by id and returns a binding only when all four are found; otherwise it throws. getRoot hands
 * back that root so a caller can show it or add it to a container.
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

public final class FirmwareUpgradeReadyBinding implements ViewBinding {
    /**
     * Root of the bound layout; bind casts the incoming view to ConstraintLayout before storing
     * it, so a root of any other type never reaches this field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClickTextView tvFirmwareUpgradeReadyDownloadAction;

    @NonNull
    public final AppCompatTextView tvFirmwareUpgradeReadyHintContent;

    @NonNull
    public final AppCompatTextView tvFirmwareUpgradeReadyHintTitle;

    @NonNull
    public final ClickTextView tvFirmwareUpgradeReadyNoAction;

    /**
     * Only bind calls this constructor, and only after every lookup returned a view, so each
     * public field is non-null for the life of the binding.
     */
    private FirmwareUpgradeReadyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ClickTextView tvFirmwareUpgradeReadyDownloadAction,
            @NonNull AppCompatTextView tvFirmwareUpgradeReadyHintContent,
            @NonNull AppCompatTextView tvFirmwareUpgradeReadyHintTitle,
            @NonNull ClickTextView tvFirmwareUpgradeReadyNoAction) {
        this.rootView = rootView;
        this.tvFirmwareUpgradeReadyDownloadAction =
                tvFirmwareUpgradeReadyDownloadAction;
        this.tvFirmwareUpgradeReadyHintContent = tvFirmwareUpgradeReadyHintContent;
        this.tvFirmwareUpgradeReadyHintTitle = tvFirmwareUpgradeReadyHintTitle;
        this.tvFirmwareUpgradeReadyNoAction = tvFirmwareUpgradeReadyNoAction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FirmwareUpgradeReadyBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params for the root,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FirmwareUpgradeReadyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while leaving the add to the step below. attachToParent true with a null parent fails at
        // parent.addView with a NullPointerException.
        View root = inflater.inflate(R.layout.firmware_upgrade_ready, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FirmwareUpgradeReadyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Lookups run in field order, so the first missing view decides the message. If both
            // the hint content and the no-action view are absent, id still holds
            // tv_firmware_upgrade_ready_hint_content when the block is left.
            id = R.id.tv_firmware_upgrade_ready_download_action;
            // findChildViewById searches the root's children and their subtrees, not the root
            // itself, and returns null when no view has the id.
            ClickTextView tvFirmwareUpgradeReadyDownloadAction = ViewBindings.findChildViewById(rootView, id);
            if (tvFirmwareUpgradeReadyDownloadAction == null) {
                break missingId;
            }

            id = R.id.tv_firmware_upgrade_ready_hint_content;
            AppCompatTextView tvFirmwareUpgradeReadyHintContent = ViewBindings.findChildViewById(rootView, id);
            if (tvFirmwareUpgradeReadyHintContent == null) {
                break missingId;
            }

            id = R.id.tv_firmware_upgrade_ready_hint_title;
            AppCompatTextView tvFirmwareUpgradeReadyHintTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFirmwareUpgradeReadyHintTitle == null) {
                break missingId;
            }

            id = R.id.tv_firmware_upgrade_ready_no_action;
            ClickTextView tvFirmwareUpgradeReadyNoAction = ViewBindings.findChildViewById(rootView, id);
            if (tvFirmwareUpgradeReadyNoAction == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new FirmwareUpgradeReadyBinding((ConstraintLayout) rootView,
                    tvFirmwareUpgradeReadyDownloadAction, tvFirmwareUpgradeReadyHintContent,
                    tvFirmwareUpgradeReadyHintTitle, tvFirmwareUpgradeReadyNoAction);
        }
        // id still holds the id whose lookup failed. getResourceName turns it into the
        // package:type/entry form, so a missing title view gives a message ending in
        // id/tv_firmware_upgrade_ready_hint_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
