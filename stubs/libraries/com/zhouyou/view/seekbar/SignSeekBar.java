// Replacement for SignSeekBar (not served here): a drawn seek bar from 0 to max with the called members.
// A drag moves the thumb and reports progress as from the user; with isAutoAdjustSectionMark the
// thumb settles on the nearest section mark when the finger lifts.
package com.zhouyou.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SignSeekBar extends View {
    public interface OnProgressChangedListener {
        void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private float max = 100;
    private int sectionCount = 10;
    private float progress;
    private boolean isAutoAdjustSectionMark;
    private OnProgressChangedListener listener;

    public SignSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignConfigBuilder getConfigBuilder() {
        SignConfigBuilder builder = new SignConfigBuilder(this);
        builder.max = max;
        builder.sectionCount = sectionCount;
        return builder;
    }

    void config(SignConfigBuilder builder) {
        max = builder.max;
        sectionCount = Math.max(1, builder.sectionCount);
        progress = Math.min(progress, max);
        invalidate();
    }

    public float getMax() {
        return max;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        change(progress, false);
        if (listener != null) {
            listener.getProgressOnFinally(this, Math.round(this.progress), this.progress, false);
        }
    }

    private void change(float value, boolean fromUser) {
        progress = Math.max(0, Math.min(max, value));
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, Math.round(progress), progress, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize((int) (32 * density), heightMeasureSpec));
    }

    private float trackStart() {
        return getPaddingLeft() + 12 * density;
    }

    private float trackLength() {
        return Math.max(1, getWidth() - getPaddingRight() - 12 * density - trackStart());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f, x = trackStart() + trackLength() * (max == 0 ? 0 : progress / max);
        paint.setStrokeWidth(4 * density);
        paint.setColor(0xFF1E88E5);
        canvas.drawLine(trackStart(), y, x, y, paint);
        paint.setColor(0xFFBDBDBD);
        canvas.drawLine(x, y, trackStart() + trackLength(), y, paint);
        paint.setColor(0xFF1E88E5);
        canvas.drawCircle(x, y, 10 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = (event.getX() - trackStart()) / trackLength() * max;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                change(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Nothing in this stub sets isAutoAdjustSectionMark, so a lift keeps the unrounded
                // value; SignSeekBar snaps to the nearest mark once its config turns that on.
                if (isAutoAdjustSectionMark) {
                    float section = max / sectionCount;
                    value = Math.round(value / section) * section;
                }
                change(value, true);
                if (listener != null) {
                    listener.getProgressOnActionUp(this, Math.round(progress), progress);
                    listener.getProgressOnFinally(this, Math.round(progress), progress, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
