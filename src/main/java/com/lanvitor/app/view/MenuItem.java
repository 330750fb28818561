package com.lanvitor.app.view;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * One cell of the bottom menu: its label and icon.
 */
public class MenuItem {
    @StringRes
    private final int title;
    @DrawableRes
    private final int icon;

    public MenuItem(@StringRes int title, @DrawableRes int icon) {
        this.title = title;
        this.icon = icon;
    }

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
