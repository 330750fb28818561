/*
 * Gives typed access to nine child views of the fragment_device_connected layout: three
 * AppCompatImageViews, three AppCompatTextViews and three ClickTextViews.
 * FragmentDeviceBinding.bind passes this type's bind the view it finds under layout_connected, so
 * this binding is nested in that one. inflate instead builds the layout on its own from its
 * resource. bind checks the nine ids in field order and returns a binding only when every one is
 * found; otherwise it throws a NullPointerException naming the first missing id, and that
 * exception also ends the outer FragmentDeviceBinding.bind.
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
import com.lanvitor.app.view.ClickTextView;

public final class FragmentDeviceConnectedBinding implements ViewBinding {
    /**
     * Root of the connected sub-layout. When nested, this is the view FragmentDeviceBinding found
     * under layout_connected, cast here to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivDeviceLogo;

    @NonNull
    public final AppCompatImageView ivDeviceStatusAction;

    @NonNull
    public final AppCompatImageView ivDeviceStatusConnected;

    @NonNull
    public final ClickTextView tvDeviceGallery;

    @NonNull
    public final AppCompatTextView tvDeviceName;

    @NonNull
    public final ClickTextView tvDeviceProductInfo;

    @NonNull
    public final AppCompatTextView tvDeviceStatus;

    @NonNull
    public final AppCompatTextView tvDeviceStatusAction;

    @NonNull
    public final ClickTextView tvDeviceViewfinder;

    /**
     * Only bind calls this constructor, and only once all nine lookups have succeeded, so every
     * public field holds a view.
     */
    private FragmentDeviceConnectedBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivDeviceLogo,
            @NonNull AppCompatImageView ivDeviceStatusAction,
            @NonNull AppCompatImageView ivDeviceStatusConnected,
            @NonNull ClickTextView tvDeviceGallery, @NonNull AppCompatTextView tvDeviceName,
            @NonNull ClickTextView tvDeviceProductInfo, @NonNull AppCompatTextView tvDeviceStatus,
            @NonNull AppCompatTextView tvDeviceStatusAction,
            @NonNull ClickTextView tvDeviceViewfinder) {
        this.rootView = rootView;
        this.ivDeviceLogo = ivDeviceLogo;
        this.ivDeviceStatusAction = ivDeviceStatusAction;
        this.ivDeviceStatusConnected = ivDeviceStatusConnected;
        this.tvDeviceGallery = tvDeviceGallery;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceProductInfo = tvDeviceProductInfo;
        this.tvDeviceStatus = tvDeviceStatus;
        this.tvDeviceStatusAction = tvDeviceStatusAction;
        this.tvDeviceViewfinder = tvDeviceViewfinder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceConnectedBinding inflate(@NonNull LayoutInflater inflater) {
        // Standalone inflate with no parent: no container layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceConnectedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies the root's layout params; the add happens below. attachToParent
        // true needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_device_connected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceConnectedBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // The nine lookups run in field order and stop at the first miss. If tv_device_gallery
            // and tv_device_viewfinder are both absent, the three image lookups pass and id stops
            // at tv_device_gallery.
            id = R.id.iv_device_logo;
            // findChildViewById searches the root's children and their subtrees, not the root, and
            // returns null when nothing has the id.
            AppCompatImageView ivDeviceLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceLogo == null) {
                break missingId;
            }

            id = R.id.iv_device_status_action;
            AppCompatImageView ivDeviceStatusAction = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceStatusAction == null) {
                break missingId;
            }

            id = R.id.iv_device_status_connected;
            AppCompatImageView ivDeviceStatusConnected = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceStatusConnected == null) {
                break missingId;
            }

            id = R.id.tv_device_gallery;
            ClickTextView tvDeviceGallery = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceGallery == null) {
                break missingId;
            }

            // A view with this id of a type other than AppCompatTextView fails the implicit cast
            // with ClassCastException rather than being reported missing.
            id = R.id.tv_device_name;
            AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_device_product_info;
            ClickTextView tvDeviceProductInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceProductInfo == null) {
                break missingId;
            }

            id = R.id.tv_device_status;
            AppCompatTextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceStatus == null) {
                break missingId;
            }

            id = R.id.tv_device_status_action;
            AppCompatTextView tvDeviceStatusAction = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceStatusAction == null) {
                break missingId;
            }

            // Last of the nine checks; passing it means the block returns a binding.
            id = R.id.tv_device_viewfinder;
            ClickTextView tvDeviceViewfinder = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceViewfinder == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. For the nested case, that means the view under
            // layout_connected in fragment_device must be one, or this cast throws
            // ClassCastException.
            return new FragmentDeviceConnectedBinding((ConstraintLayout) rootView, ivDeviceLogo,
                    ivDeviceStatusAction, ivDeviceStatusConnected, tvDeviceGallery, tvDeviceName,
                    tvDeviceProductInfo, tvDeviceStatus, tvDeviceStatusAction, tvDeviceViewfinder);
        }
        // id is the id whose lookup failed. getResourceName gives its package:type/entry name,
        // e.g. ending in id/tv_device_status_action, for the message. A caller nesting this
        // binding sees this exception instead of one for its own ids.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
