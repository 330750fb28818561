package com.lanvitor.base.toast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.hjq.toast.style.BlackToastStyle;

/**
 * The app's toast look: a white rounded background with dark text. The background is a
 * GradientDrawable, which callers recolour.
 */
public class WhiteToastStyle extends BlackToastStyle {

    @Override
    protected int getTextColor(Context context) {
        return 0xFF222222;
    }

    @Override
    protected Drawable getBackgroundDrawable(Context context) {
        GradientDrawable drawable = (GradientDrawable) super.getBackgroundDrawable(context);
        drawable.setColor(0xFFFFFFFF);
        return drawable;
    }
}
