/*
 * Text view that swaps the font family to sans-serif. It keeps the current typeface's bold and
 * italic style and, on Android 9 and later, its weight, which an XML textFontWeight attribute can
 * override.
 */
package com.lanvitor.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FontTextView extends DrawableTextView {
    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        // Uses textViewStyle as the default style, whereas DrawableTextView's two-argument path
        // passes 0.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FontTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        int style = Typeface.NORMAL;
        int weight = 0;
        Typeface typeface = getTypeface();
        if (typeface != null) {
            style = typeface.getStyle();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                weight = typeface.getWeight();
                if (attrs != null) {
                    TypedArray a = getContext().obtainStyledAttributes(
                            attrs,
                            new int[] { android.R.attr.textFontWeight }
                    );
                    // When textFontWeight is absent, getInt falls back to the weight already read.
                    weight = a.getInt(0, weight);
                    a.recycle();
                }
            }
        }
        Typeface sansSerif = Typeface.create("sans-serif", style);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setTypeface(Typeface.create(
                    sansSerif,
                    Math.min(1000, weight),
                    (style & Typeface.ITALIC) != 0
            ));
        } else {
            // Before Android 9, only the style carries over.
            setTypeface(sansSerif);
        }
    }
}
