/*
 * Creates IjkMediaPlayer instances and configures them for low-latency network streaming, with
 * RTSP carried over TCP. create loads the native libraries and begins native profiling.
 * configOption is applied after reset and before the data source is prepared, as
 * IjkVideoFragment.startPlayer does.
 */
package com.ixdania.library.video;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayerManager {

    /**
     * The profiling begun here is ended by native_profileEnd when the fragment stops its player.
     */
    public static IjkMediaPlayer create() {
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        return new IjkMediaPlayer();
    }


    public static void configOption(IjkMediaPlayer mediaPlayer, boolean enableMediaCodec) {
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_ERROR);
        // Hardware decoding through MediaCodec is used only when asked; the fragment passes false.
        if (enableMediaCodec) {
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
        }
        // 不过滤 loop filter
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 0);

        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 2);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 4);

        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1L);

        // Playback starts as soon as preparation ends, and packet buffering is off so frames show
        // as they arrive.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);

        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "max-buffer-size", 0L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 10L);

        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 1);

        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "nobuffer");//缓冲的标志

        // Caps stream probing at 1000000 bytes so playback starts sooner.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 1000000L);
        // The RTSP socket timeout is in microseconds, so 2000000 is 2 s. RTSP's "timeout" is not set:
        // it would make the player wait for the camera to connect to it.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "stimeout", 2000000L);

        // Keeps the screen awake during playback.
        mediaPlayer.setScreenOnWhilePlaying(true);
    }
}
