/*
 * Customizes the IjkVideoFragment player. It supplies a 30 dp progress image and shows the texture
 * view and stops the spinner when playback starts. When playback ends or pauses, it restarts a
 * rotation and hides the video unless paused. Surface taps go to an optional listener except while
 * isConnecting is set.
 */
package com.lanvitor.app.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanvitor.app.R;
import com.lanvitor.base.utils.SysUtils;
import com.ixdania.library.video.IjkVideoFragment;

public class CustomIjkVideoFragment extends IjkVideoFragment {

    /**
     * The path travels in the fragment arguments under KEY_VIDEO_PATH, which survive fragment
     * recreation.
     */
    public static CustomIjkVideoFragment getInstance(String videoPath) {
        CustomIjkVideoFragment fragment = new CustomIjkVideoFragment();
        Bundle args = new Bundle();
        args.putString(KEY_VIDEO_PATH, videoPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createProgressView() {
        AppCompatImageView imageView = new AppCompatImageView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                SysUtils.dp2px(30f),
                SysUtils.dp2px(30f)
        );
        imageView.setLayoutParams(params);
        // Gravity is set after setLayoutParams yet still applies, because the view holds this same
        // params object.
        params.gravity = Gravity.CENTER;
        imageView.setImageResource(R.drawable.ic_common_progress);
        return imageView;
    }

    @Override
    public void onVideoPlay() {
        textureView.setVisibility(View.VISIBLE);
        videoProgress.setVisibility(View.GONE);
        // Clearing the first child's animation stops the rotation started in onVideoEnd, so it
        // does not keep running while hidden.
        videoProgress.getChildAt(0).clearAnimation();
    }

    @Override
    public void onVideoEnd(boolean isPause) {
        // A pause keeps the texture view visible; any other end hides it.
        if(!isPause){
            textureView.setVisibility(View.GONE);
        }
        // Returns before getContext is used to load the animation, once the fragment has no host.
        if (getContext() == null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
        // Restarts the rotation on the first child of videoProgress each time onVideoEnd runs,
        // paused or not.
        videoProgress.getChildAt(0).startAnimation(animation);
        videoProgress.setVisibility(View.VISIBLE);
    }

    private View.OnClickListener onSurfaceTextureClickListener;

    public void setOnSurfaceTextureClickListener(View.OnClickListener onSurfaceTextureClickListener) {
        this.onSurfaceTextureClickListener = onSurfaceTextureClickListener;
    }

    @Override
    public void onSurfaceTextureClick(View v) {
        if(onSurfaceTextureClickListener != null) {
            // Taps are dropped while isConnecting is true, and also when no listener has been set.
            if(isConnecting) {
                return;
            }
            onSurfaceTextureClickListener.onClick(v);
        }
    }

}
