/*
 * Custom header for SmartRefreshLayout that inflates its own layout into this FrameLayout and
 * hands itself back as the header view. The refresh layout calls onStartAnimator when a refresh
 * begins, which spins the arrow, and onFinish when it ends, which stops it.
 */
package com.lanvitor.app.base.ui.weight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lanvitor.app.R;
import com.lanvitor.app.databinding.WeightRefreshHeaderBinding;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The app's pull-to-refresh header: its arrow spins while a refresh runs.
 */
public class AppRefreshHeader extends FrameLayout implements RefreshHeader {
    private final WeightRefreshHeaderBinding binding;

    public AppRefreshHeader(Context context) {
        super(context);
        binding = WeightRefreshHeaderBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // The rotate animation is loaded anew for every refresh rather than cached.
        binding.refreshHeadIvArrow.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim));
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        binding.refreshHeadIvArrow.clearAnimation();
        // Zero asks for no extra delay before the header closes.
        return 0;
    }
}
