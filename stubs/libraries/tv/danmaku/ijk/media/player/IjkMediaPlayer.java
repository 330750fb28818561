// Stand-in for ijkplayer's IjkMediaPlayer, a native player (a renderer) that cannot run here. It decodes
// nothing: after prepareAsync it reports prepared, rendering start and a fixed video size on the main
// thread, getCurrentFrame fills the bitmap with a plain grey frame, and startRecord/stopRecord write a
// recording file at the given path.
package tv.danmaku.ijk.media.player;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.FileOutputStream;
import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int IJK_LOG_ERROR = 6;
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;
    static final int VIDEO_WIDTH = 1280, VIDEO_HEIGHT = 720;

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnVideoSizeChangedListener sizeListener;
    private OnInfoListener infoListener;
    private String dataSource, recordPath;
    private boolean prepared;

    public static void loadLibrariesOnce(Object loader) {
    }

    public static void native_profileBegin(String library) {
    }

    public static void native_profileEnd() {
    }

    public static void native_setLogLevel(int level) {
    }

    /**
     * Options are ignored here; ijkplayer passes them to its native player.
     */
    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        sizeListener = listener;
    }

    /**
     * This listener and the error and buffering listeners below are dropped, so those events never
     * fire here, unlike ijkplayer.
     */
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
    }

    /**
     * The surface is ignored, so nothing is drawn; ijkplayer renders the video onto it.
     */
    public void setSurface(Surface surface) {
    }

    public void setDataSource(String path) throws IOException {
        dataSource = path;
    }

    public void prepareAsync() {
        main.post(() -> {
            if (dataSource == null) {
                return;
            }
            prepared = true;
            // The size is fixed whatever the source; ijkplayer reports the stream's own size.
            if (sizeListener != null) sizeListener.onVideoSizeChanged(this, VIDEO_WIDTH, VIDEO_HEIGHT, 1, 1);
            if (infoListener != null) infoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
        });
    }

    public void start() {
    }

    public void pause() {
    }

    public void stop() {
        stopRecord();
    }

    public void reset() {
        prepared = false;
    }

    public void release() {
        reset();
        dataSource = null;
    }

    public int getVideoWidth() {
        return prepared ? VIDEO_WIDTH : 0;
    }

    public int getVideoHeight() {
        return prepared ? VIDEO_HEIGHT : 0;
    }

    public boolean getCurrentFrame(Bitmap bitmap) {
        if (!prepared || bitmap == null) {
            return false;
        }
        bitmap.eraseColor(Color.GRAY);
        return true;
    }

    public int startRecord(String path) {
        if (!prepared) {
            return -1;
        }
        recordPath = path;
        return 0;
    }

    /** Writes the recording: the stream's address, as this stand-in has no frames to mux. */
    public int stopRecord() {
        if (recordPath == null) {
            return -1;
        }
        try (FileOutputStream out = new FileOutputStream(recordPath)) {
            out.write(("recorded from " + dataSource + "\n").getBytes());
        } catch (IOException e) {
            return -1;
        } finally {
            recordPath = null;
        }
        return 0;
    }
}
