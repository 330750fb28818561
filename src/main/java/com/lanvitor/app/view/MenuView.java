/*
 * Builds a row of equal-width cells from MenuItems, each an icon above a label, and tints the cell
 * at showIndex in the selected colour and the others in the default colour. items, icons and
 * labels are parallel lists filled in the same loop, so one index names the same cell in all
 * three; updateColors walks them after each change of items, selection or default colour. A tap
 * calls setShowIndex with notify true, and only setShowIndex calls the listener.
 */
package com.lanvitor.app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ImageViewCompat;

import com.lanvitor.app.R;
import com.lanvitor.base.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom menu: one icon-and-label cell per item, the selected one in the primary colour and the
 * others in the default colour.
 */
public class MenuView extends LinearLayout {
    private final List<MenuItem> items = new ArrayList<>();
    private final List<AppCompatImageView> icons = new ArrayList<>();
    private final List<AppCompatTextView> labels = new ArrayList<>();
    private int defaultColor;
    private final int selectedColor;
    /**
     * -1 selects nothing, so every cell is drawn in the default colour. setBottomItem leaves this
     * value as it is: if a new, shorter list leaves it past the end, no cell matches and all cells
     * are grey.
     */
    private int showIndex = -1;
    private BottomItemOnClickListener listener;

    public interface BottomItemOnClickListener {
        void bottomItemOnClick(View view, int position, MenuItem menuItem);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The selected colour is fixed here; after construction only the default colour can
        // change.
        selectedColor = getResources().getColor(R.color.color_common_primary);
        defaultColor = getResources().getColor(R.color.color_common_menu_gray);
    }

    public void setDefaultColor(int color) {
        this.defaultColor = color;
        updateColors();
    }

    public void setBottomItem(List<MenuItem> menuItems) {
        // Clearing the views and all three lists first makes a second call replace the menu rather
        // than append to it.
        removeAllViews();
        items.clear();
        icons.clear();
        labels.clear();
        for (int i = 0; i < menuItems.size(); i++) {
            MenuItem item = menuItems.get(i);
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER);
            AppCompatImageView icon = new AppCompatImageView(getContext());
            icon.setImageResource(item.getIcon());
            // The icon is 24dp square in system density; at density 3 that is 72 px.
            cell.addView(icon, new LayoutParams(SysUtils.dp2px(24), SysUtils.dp2px(24)));
            AppCompatTextView label = new AppCompatTextView(getContext());
            label.setText(item.getTitle());
            label.setTextSize(12);
            cell.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Copies i into a final local so that each cell's lambda captures its own index.
            final int position = i;
            cell.setOnClickListener(v -> setShowIndex(position, true));
            // Width 0 with weight 1 splits the row evenly: with four items, each cell takes a
            // quarter.
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            items.add(item);
            icons.add(icon);
            labels.add(label);
        }
        // Runs once all cells exist, so an existing showIndex within range is highlighted at once.
        updateColors();
    }

    public void setBottomItemOnClickListener(BottomItemOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the highlight to the index; with notify, the listener hears of it as of a tap.
     */
    public void setShowIndex(int index, boolean notify) {
        // Any out-of-range index, and any index while the menu is empty, is ignored: the selection
        // stays and the listener is not called.
        if (index < 0 || index >= items.size()) {
            return;
        }
        showIndex = index;
        updateColors();
        if (notify && listener != null) {
            // getChildAt(index) is the cell that setBottomItem added at the same index, since it
            // cleared every child before adding.
            listener.bottomItemOnClick(getChildAt(index), index, items.get(index));
        }
    }

    private void updateColors() {
        for (int i = 0; i < icons.size(); i++) {
            int color = i == showIndex ? selectedColor : defaultColor;
            ImageViewCompat.setImageTintList(icons.get(i), ColorStateList.valueOf(color));
            labels.get(i).setTextColor(color);
        }
    }
}
