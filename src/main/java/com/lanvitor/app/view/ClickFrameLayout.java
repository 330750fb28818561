/*
 * FrameLayout that gives touch feedback. While a clickable or long-clickable instance is pressed
 * or dragged, it drops to 60% opacity, and release or cancel restores full opacity.
 */
package com.lanvitor.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ClickFrameLayout extends FrameLayout {
    public ClickFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public ClickFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A view that is neither clickable nor long-clickable keeps its alpha untouched.
        if(isClickable() || isLongClickable()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setAlpha(0.6f);
                    break;
                case MotionEvent.ACTION_MOVE:
                    setAlpha(0.6f);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setAlpha(1f);
                    break;
                case MotionEvent.ACTION_UP:
                    setAlpha(1f);
                    break;
            }
        }

        // Always defers to FrameLayout's handling and returns its result, so clicks and long
        // clicks still fire normally.
        return super.onTouchEvent(event);
    }
}
