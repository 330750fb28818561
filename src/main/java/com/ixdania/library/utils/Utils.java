package com.ixdania.library.utils;

import android.content.res.Resources;
import android.media.MediaMetadataRetriever;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Utils {

    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Milliseconds as mm:ss, or HH:mm:ss from one hour up.
     */
    public static String formatTime(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return secondForTime(seconds);
    }

    /**
     * A seconds counter as mm:ss.
     */
    public static String secondForTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A local video's duration, formatted; an unreadable file gives "00:00".
     */
    public static String stringForTime(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return formatTime(duration == null ? 0 : Integer.parseInt(duration));
        } catch (RuntimeException e) {
            return formatTime(0);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing was opened
            }
        }
    }

    /**
     * The device file server's "yyyy-MM-dd HH:mm:ss" date as epoch milliseconds, 0 when unreadable.
     */
    public static long dateToStamp(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
