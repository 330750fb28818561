/*
 * Menu grid adapter that sizes every cell as a square one fifth of the screen wide and tints at
 * most one selected icon with the primary color.
 */
package com.lanvitor.app.ui.main;

import android.content.Context;
import android.view.ViewGroup;

import com.lanvitor.app.R;
import com.lanvitor.app.base.ui.view.SingleRecyclerViewAdapter;
import com.lanvitor.app.databinding.ItemDeviceMenuBinding;
import com.lanvitor.app.entity.DeviceMenu;
import com.lanvitor.base.utils.SysUtils;

public class DeviceMenuAdapter extends SingleRecyclerViewAdapter<DeviceMenu, ItemDeviceMenuBinding> {
    /**
     * -1 means no icon is selected.
     */
    private int selectedPosition = -1;
    public DeviceMenuAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindBinding(ItemDeviceMenuBinding binding, DeviceMenu data, int position) {
        // Example: a 1080-pixel-wide display gives cells of 216 by 216 pixels.
        int menuItemLength = SysUtils.displayWidth() / 5;
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.width = menuItemLength;
        layoutParams.height = menuItemLength;
        binding.getRoot().setLayoutParams(layoutParams);
        binding.ivMenuIcon.setImageResource(data.getMenuRes());
        if (this.selectedPosition == position) {
            binding.ivMenuIcon.setColorFilter(context.getResources().getColor(R.color.color_common_primary));
        } else {
            // Clearing is needed because a recycled row may still carry the tint from an item that
            // was selected earlier.
            binding.ivMenuIcon.clearColorFilter();
        }
    }

    /**
     * Tapping the selected item clears the selection and returns false. Tapping any other item
     * selects it and returns true, and both the old row and the new row are redrawn.
     */
    public boolean toggleSelection(int position) {
        if (selectedPosition == position) {
            selectedPosition = -1;
            notifyItemChanged(position);
            return false;
        } else {
            int tempPosition = selectedPosition;
            selectedPosition = position;
            if (tempPosition > -1){
                notifyItemChanged(tempPosition);
            }
            notifyItemChanged(selectedPosition);
            return true;
        }
    }
}
