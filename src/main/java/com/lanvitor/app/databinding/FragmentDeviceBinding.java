/*
 * Binds the fragment_device layout, whose LinearLayout root holds a ViewFlipper and three
 * sub-layouts that each have their own binding type. bind finds each sub-layout's root view by id
 * and at once passes it to that type's bind. The result nests three bindings inside this one, and
 * callers reach sub-layout views through them. inflate builds the layout from its resource and
 * then runs the same bind.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvitor.app.R;

public final class FragmentDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FragmentDeviceConnectedBinding layoutConnected;

    @NonNull
    public final FragmentDeviceProductInfoBinding layoutDeviceProductInfo;

    @NonNull
    public final FragmentDeviceDisconnectBinding layoutDisconnect;

    @NonNull
    public final ViewFlipper vlDeviceContent;

    /**
     * Private and only called from bind once the three nested bindings and the flipper exist, so
     * no field is null.
     */
    private FragmentDeviceBinding(@NonNull LinearLayout rootView,
            @NonNull FragmentDeviceConnectedBinding layoutConnected,
            @NonNull FragmentDeviceProductInfoBinding layoutDeviceProductInfo,
            @NonNull FragmentDeviceDisconnectBinding layoutDisconnect,
            @NonNull ViewFlipper vlDeviceContent) {
        this.rootView = rootView;
        this.layoutConnected = layoutConnected;
        this.layoutDeviceProductInfo = layoutDeviceProductInfo;
        this.layoutDisconnect = layoutDisconnect;
        this.vlDeviceContent = vlDeviceContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for the root's layout params here. attachToParent true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.layout_connected;
            // Found as a plain View because its real type is checked by the nested bind. For this
            // sub-layout that bind casts it to ConstraintLayout.
            View layoutConnected = ViewBindings.findChildViewById(rootView, id);
            if (layoutConnected == null) {
                break missingId;
            }
            // The nested bind runs before the next outer id is checked. If a child inside the
            // connected sub-layout is missing, FragmentDeviceConnectedBinding.bind throws its own
            // exception naming that child, and the later outer ids are never checked.
            FragmentDeviceConnectedBinding binding_layoutConnected = FragmentDeviceConnectedBinding.bind(layoutConnected);

            id = R.id.layout_device_product_info;
            View layoutDeviceProductInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutDeviceProductInfo == null) {
                break missingId;
            }
            FragmentDeviceProductInfoBinding binding_layoutDeviceProductInfo = FragmentDeviceProductInfoBinding.bind(layoutDeviceProductInfo);

            id = R.id.layout_disconnect;
            View layoutDisconnect = ViewBindings.findChildViewById(rootView, id);
            if (layoutDisconnect == null) {
                break missingId;
            }
            FragmentDeviceDisconnectBinding binding_layoutDisconnect = FragmentDeviceDisconnectBinding.bind(layoutDisconnect);

            // The flipper is checked last, after all three nested bindings were built.
            id = R.id.vl_device_content;
            ViewFlipper vlDeviceContent = ViewBindings.findChildViewById(rootView, id);
            if (vlDeviceContent == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new FragmentDeviceBinding((LinearLayout) rootView, binding_layoutConnected,
                    binding_layoutDeviceProductInfo, binding_layoutDisconnect, vlDeviceContent);
        }
        // Only outer ids reach here; a failure inside a nested bind has already thrown from that
        // type's bind. The message carries the resource name of the outer id, e.g. one ending in
        // id/layout_disconnect.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
