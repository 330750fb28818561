/*
 * Text view that dims to 60% opacity while pressed and restores full opacity on up or cancel. It
 * is built on DrawableTextView, so sized compound drawables still apply.
 */
package com.lanvitor.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ClickTextView extends DrawableTextView {
    public ClickTextView(@NonNull Context context) {
        super(context);
    }

    public ClickTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This parses as (enabled and clickable) or long-clickable. So a disabled view that is
        // long-clickable still dims, while a disabled view that is only clickable does not.
        if(isEnabled() && isClickable() || isLongClickable()) {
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
        // Event handling itself is left to the parent.
        return super.onTouchEvent(event);
    }
}
