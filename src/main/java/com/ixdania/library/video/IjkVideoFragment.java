/*
 * Plays a network stream with ijkplayer inside the base video fragment and reconnects on its own.
 * getInstance stores the path in the arguments, and onViewCreated builds the player after the base
 * view setup. Once the texture is available, the base class calls startPlayer, which resets,
 * configures and prepares the player on the Surface. Player listeners post to a handler: the first
 * rendered frame clears isConnecting and reports success, while an error or completion schedules a
 * restart, delayed 5 s while still connecting. Snapshot and recording calls need a live player and
 * a known video size.
 */
package com.ixdania.library.video;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.FileOutputStream;
import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkVideoFragment extends BaseVideoFragment {
    private static final int MESSAGE_PLAY_SUCCESS = 0;

    private static final int MESSAGE_PLAY_ERROR = 1;
    private static final int MESSAGE_PLAY_RECONNECT = 2;

    private IjkMediaPlayer ijkMediaPlayer;

    private OnVideoSizeChangedListener onVideoSizeChangedListener;

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener onVideoSizeChangedListener) {
        this.onVideoSizeChangedListener = onVideoSizeChangedListener;
    }

    /**
     * True from each startPlayer until the first frame renders; it chooses the retry delay.
     */
    protected boolean isConnecting = true;
    private boolean isStarted = false;
    /**
     * This field hides the base class's handler of the same name. Every message from the player
     * listeners comes here, on the looper of the thread that built the fragment.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_PLAY_SUCCESS:
                    onVideoPlay();
                    break;
                case MESSAGE_PLAY_ERROR:
                    onVideoEnd(false);
                    // startPlayer resets the player, so this is a full reconnect rather than a
                    // resume.
                    startPlayer();
                    break;
            }
            return false;
        }
    });


    public static IjkVideoFragment getInstance(String videoPath) {
        IjkVideoFragment videoFragment = new IjkVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_VIDEO_PATH, videoPath);
        videoFragment.setArguments(bundle);
        return videoFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initIjkPlayer();
    }


    private void initIjkPlayer() {
        ijkMediaPlayer = IjkPlayerManager.create();
        ijkMediaPlayer.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
                // The view is resized before the outside listener hears of the new size; the
                // aspect ratio arguments are not used.
                changeVideoSize(width, height);
                if (null != onVideoSizeChangedListener) {
                    onVideoSizeChangedListener.onVideoSizeChanged(width, height);
                }
            }
        });
        ijkMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // Removing a pending retry first keeps an error and a completion from queuing two
                // restarts. A stream that never connects retries every 5000 ms. One that played
                // and then ended retries at once, and that restart sets isConnecting again.
                handler.removeMessages(MESSAGE_PLAY_ERROR);
                handler.sendEmptyMessageDelayed(MESSAGE_PLAY_ERROR, isConnecting ? 5000 : 0);
            }
        });
        ijkMediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                // Only the first rendered video frame counts as connected; every info code is
                // reported as handled.
                if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    isConnecting = false;
                    handler.sendEmptyMessage(MESSAGE_PLAY_SUCCESS);
                }
                return true;
            }
        });

        ijkMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                handler.removeMessages(MESSAGE_PLAY_ERROR);
                handler.sendEmptyMessageDelayed(MESSAGE_PLAY_ERROR, isConnecting ? 5000 : 0);
                return true;
            }
        });
        ijkMediaPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
            }
        });

        ijkMediaPlayer.setOnNativeInvokeListener(new IjkMediaPlayer.OnNativeInvokeListener() {
            @Override
            public boolean onNativeInvoke(int what, Bundle args) {
                Log.d(TAG, "onNativeInvoke: " + what);
                return false;
            }
        });
    }

    @Override
    public void onVideoPlay() {
    }

    @Override
    public void onVideoEnd(boolean isPause) {
    }

    public void setVideoPath(String videoPath) {
        // An unchanged non-empty path is ignored. Before the first start, the path is only stored
        // for startPlayer.
        if (!TextUtils.isEmpty(this.videoPath) && this.videoPath.equals(videoPath)) {
            return;
        }
        this.videoPath = videoPath;
        if (isStarted) {
            pausePlayer();
            startPlayer();
        }
    }

    @Override
    public void startPlayer() {
        // Set even when the player is gone, so a later setVideoPath still tries to restart.
        this.isStarted = true;
        if (null == ijkMediaPlayer) {
            return;
        }
        try {
            isConnecting = true;
            ijkMediaPlayer.reset();
            IjkPlayerManager.configOption(ijkMediaPlayer, false);
            // The Surface is made once, from the texture held at that moment, and reused on every
            // restart.
            if (null == surface) {
                surface = new Surface(surfaceTexture);
            }
            ijkMediaPlayer.setSurface(surface);
            ijkMediaPlayer.setDataSource(videoPath);
            ijkMediaPlayer.prepareAsync();
        } catch (IOException e) {
            // The checked IOException from setDataSource is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void stopPlayer() {
        if (null == ijkMediaPlayer) {
            return;
        }
        ijkMediaPlayer.stop();
        ijkMediaPlayer.release();
        // Once this is null, every player method here returns early or reports false.
        ijkMediaPlayer = null;
        // Ends the native profiling begun in IjkPlayerManager.create.
        IjkMediaPlayer.native_profileEnd();
    }

    @Override
    public void resumePlayer() {
        if (null == ijkMediaPlayer) {
            return;
        }
        ijkMediaPlayer.start();
    }

    @Override
    public void pausePlayer() {
        if (null == ijkMediaPlayer) {
            return;
        }
        ijkMediaPlayer.pause();
    }

    @Override
    public boolean takePhoto(String picPath) {
        if (null == ijkMediaPlayer) {
            return false;
        }
        final int width = ijkMediaPlayer.getVideoWidth();
        int height = ijkMediaPlayer.getVideoHeight();
        // A zero size means no video has been decoded yet, so there is no frame to grab.
        if (width == 0 || height == 0) {
            return false;
        }
        final Bitmap bmpVideo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        boolean result = ijkMediaPlayer.getCurrentFrame(bmpVideo);
        if (!result) {
            return false;
        }
        // The result is true only when the grabbed frame was also saved.
        return saveBitmapInFile(picPath, bmpVideo);
    }

    private boolean saveBitmapInFile(String picPath, Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(picPath);
            // Writes a JPEG at quality 90 and returns whether compression succeeded; the stream is
            // closed in every case.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException | OutOfMemoryError e) {
            e.printStackTrace();
            return false;
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean startRecord(String recordPath) {
        if (null == ijkMediaPlayer) {
            return false;
        }
        final int width = ijkMediaPlayer.getVideoWidth();
        int height = ijkMediaPlayer.getVideoHeight();
        // Needs a decoded video size. True means the recording call was made, not that a file was
        // written.
        if (width == 0 || height == 0) {
            return false;
        }
        ijkMediaPlayer.startRecord(recordPath);
        return true;
    }

    @Override
    public boolean stopRecord() {
        if (null == ijkMediaPlayer) {
            return false;
        }
        final int width = ijkMediaPlayer.getVideoWidth();
        int height = ijkMediaPlayer.getVideoHeight();
        if (width == 0 || height == 0) {
            // Uses the same size check as startRecord; true only means stopRecord was called.
            return false;
        }
        ijkMediaPlayer.stopRecord();
        return true;
    }

    /**
     * Lets callers show a connecting state between startPlayer and the first rendered frame.
     */
    public boolean isConnecting() {
        return isConnecting;
    }

    @Override
    public void onSurfaceTextureClick(View v) {

    }

    /**
     * Receives the raw video size after this fragment has resized its TextureView.
     */
    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int videoWidth, int videoHeight);
    }
}
