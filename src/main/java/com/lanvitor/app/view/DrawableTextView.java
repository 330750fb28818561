/*
 * Text view whose compound drawables can be given fixed pixel sizes per side from XML. Width,
 * height and padding attributes for each side are read once at construction. They are applied to
 * the drawables then and again on every size change.
 */
package com.lanvitor.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanvitor.app.R;

public class DrawableTextView extends AppCompatTextView {

    /**
     * Sizes are in pixels. A value of 0, the default when an attribute is absent, leaves that
     * side's drawable untouched.
     */
    private int drawableTopPadding;
    private int drawableTopWidth;
    private int drawableTopHeight;

    private int drawableLeftPadding;
    private int drawableLeftWidth;
    private int drawableLeftHeight;

    private int drawableRightPadding;
    private int drawableRightWidth;
    private int drawableRightHeight;

    private int drawableBottomPadding;
    private int drawableBottomWidth;
    private int drawableBottomHeight;

    public DrawableTextView(@NonNull Context context) {
        this(context, null);
    }

    public DrawableTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        drawableTopWidth = array.getDimensionPixelSize(R.styleable.DrawableTextView_drawableTopWidth, 0);
        drawableTopHeight = array.getDimensionPixelSize(R.styleable.DrawableTextView_drawableTopHeight, 0);
        drawableTopPadding = array.getDimensionPixelSize(R.styleable.DrawableTextView_drawableTopPadding, 0);

        drawableLeftWidth = array.getDimensionPixelSize(R.styleable.DrawableTextView_drawableLeftWidth, 0);
        drawableLeftHeight = array.getDimensionPixelSize(R.styleable.DrawableTextView_drawableLeftHeight, 0);
        drawableLeftPadding = array.getDimensionPixelSize(R.styleable.DrawableTextView_drawableLeftPadding, 0);

        drawableRightWidth = array.getDimensionPixelSize(R.styleable.DrawableTextView_drawableRightWidth, 0);
        drawableRightHeight = array.getDimensionPixelSize(R.styleable.DrawableTextView_drawableRightHeight, 0);
        drawableRightPadding = array.getDimensionPixelSize(R.styleable.DrawableTextView_drawableRightPadding, 0);

        drawableBottomWidth = array.getDimensionPixelSize(R.styleable.DrawableTextView_drawableBottomWidth, 0);
        drawableBottomHeight = array.getDimensionPixelSize(R.styleable.DrawableTextView_drawableBottomHeight, 0);
        drawableBottomPadding = array.getDimensionPixelSize(R.styleable.DrawableTextView_drawableBottomPadding, 0);
        // The TypedArray goes back to the shared pool and must not be read after recycle.
        array.recycle();
        // Runs after super has applied any XML compound drawables, so those are the ones resized.
        updateDrawables();
    }

    private void updateDrawables() {
        updateDrawableBounds(drawableLeftWidth, drawableLeftHeight, drawableLeftPadding, 0);
        updateDrawableBounds(drawableTopWidth, drawableTopHeight, drawableTopPadding, 1);
        updateDrawableBounds(drawableRightWidth, drawableRightHeight, drawableRightPadding, 2);
        updateDrawableBounds(drawableBottomWidth, drawableBottomHeight, drawableBottomPadding, 3);
    }

    // index: 0 = left, 1 = top, 2 = right, 3 = bottom
    private void updateDrawableBounds(int width, int height, int padding, int index) {
        // getCompoundDrawables orders its array left, top, right, bottom, which fixes the index
        // mapping.
        Drawable[] drawables = getCompoundDrawables();
        Drawable drawable = drawables[index];
        // Both width and height must be positive; otherwise the drawable keeps the bounds it
        // already had.
        if(drawable == null || width <= 0 || height <= 0) {
            return;
        }
        drawable.setBounds(0, 0, width, height);
        // Compound drawable padding is one value for all sides, so the last side that passes the
        // check sets it. With left and bottom both sized, bottom's padding wins because it is
        // processed last.
        setCompoundDrawablePadding(padding);
        // setCompoundDrawables, unlike the intrinsic-bounds variant, keeps the bounds just set.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reapplies the stored sizes whenever the view is resized.
        updateDrawables();
    }
}
