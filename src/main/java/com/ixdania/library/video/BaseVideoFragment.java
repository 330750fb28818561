/*
 * Hosts a video in a fragment. It inflates a layout with a TextureView and a progress container,
 * reads the video path from its arguments, and leaves playback to subclasses through abstract
 * start, stop, resume, pause, snapshot and record methods. Player start waits for the texture's
 * SurfaceTexture, which is kept in a field that subclasses turn into a Surface. Both are released
 * in onDestroy after stopPlayer. Subclasses may supply a progress view and switch between it and
 * the video with onVideoPlay and onVideoEnd.
 */
package com.ixdania.library.video;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixdania.library.R;

public abstract class BaseVideoFragment extends Fragment implements TextureView.SurfaceTextureListener {

    public static final String TAG = "VideoPlay";

    /**
     * Argument key for the video path; initData reads it with an empty-string default.
     */
    protected static final String KEY_VIDEO_PATH = "VIDEO_PATH";

    /**
     * Null when the fragment has no arguments, and empty when the arguments lack the key.
     */
    protected String videoPath;

    protected TextureView textureView;
    /**
     * Kept across texture callbacks so that a later availability reattaches this texture instead
     * of starting the player again.
     */
    protected SurfaceTexture surfaceTexture;

    protected ViewGroup videoProgress;
    protected Surface surface;

    /**
     * Its callback handles nothing and returns false, so each message falls through to Handler's
     * own handleMessage.
     */
    protected Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs first so videoPath is set before initView installs the texture listener
        // that may start the player.
        initData();
        initView(view);
    }

    private void initData() {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            videoPath = arguments.getString(KEY_VIDEO_PATH, "");
        }
    }

    private void initView(View view) {
        textureView = view.findViewById(R.id.video_frame);
        videoProgress = view.findViewById(R.id.video_progress);
        View progressView = createProgressView();
        if (progressView != null) {
            videoProgress.addView(progressView);
        }
        textureView.setSurfaceTextureListener(this);
        // The progress container shows until a subclass calls onVideoPlay. As a pause, this keeps
        // the texture visible, so its surface is still created.
        onVideoEnd(true);
        textureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSurfaceTextureClick(v);
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The first texture is stored and starts the player. While a texture is still stored, the
        // view is handed the stored one back instead of the new one.
        if (this.surfaceTexture == null) {
            this.surfaceTexture = surfaceTexture;
            startPlayer();
        } else {
            textureView.setSurfaceTexture(this.surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps TextureView from releasing the texture itself. Clearing the field
        // makes the next availability count as new, so startPlayer runs again.
        surfaceTexture = null;
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Refreshed on every frame so the field tracks the texture now drawing.
        this.surfaceTexture = surface;
    }

    public void changeVideoSize(int videoWidth, int videoHeight) {
        // A zero size has no aspect ratio, so the layout is left unchanged.
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        int textureViewWidth = textureView.getWidth();
        int textureViewHeight = textureView.getHeight();
        float videoRatio = (float) videoWidth / videoHeight;
        int viewWidth = textureViewWidth;
        int viewHeight = textureViewHeight;
        // Fit the video inside the view while keeping its aspect ratio
        if (videoRatio >= (float) textureViewWidth / textureViewHeight) {
            // The video is wider than the view, so it keeps the full width and shrinks the height.
            // For example, a 1920x1080 video in a 1080x1920 view has ratio 1.78 against 0.56, so
            // the height becomes 1080 / 1.78, truncated to 607.
            viewHeight = (int) (textureViewWidth / videoRatio);
        } else {
            // The video is taller than the view, so it keeps the full height and shrinks the
            // width. For example, a 720x1280 video in a 1080x1080 view gives 1080 * 0.5625,
            // truncated to 607.
            viewWidth = (int) (textureViewHeight * videoRatio);
        }
        ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        textureView.setLayoutParams(layoutParams);
    }

    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        changeVideoSize(videoWidth, videoHeight);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onVideoPlay() {
        textureView.setVisibility(View.VISIBLE);
        videoProgress.setVisibility(View.GONE);
    }

    public void onVideoEnd(boolean isPause) {
        // On pause the texture stays visible, keeping its surface and the last frame.
        if (!isPause) {
            textureView.setVisibility(View.GONE);
        }
        videoProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player stops before the Surface and SurfaceTexture it draws into are released.
        stopPlayer();
        releasePlayerView();
    }

    private void releasePlayerView() {
        if (null != surface) {
            surface.release();
        }
        if (null != surfaceTexture) {
            surfaceTexture.release();
        }
    }

    /**
     * Subclass hook called once from initView; a non-null result is added to the progress
     * container, while null leaves it empty.
     */
    public View createProgressView() {
        return null;
    }

    public abstract void onSurfaceTextureClick(View v);

    public abstract void startPlayer();

    public abstract void stopPlayer();

    public abstract void resumePlayer();

    public abstract void pausePlayer();

    public abstract boolean takePhoto(String picPath);

    public abstract boolean startRecord(String recordPath);

    public abstract boolean stopRecord();
}
