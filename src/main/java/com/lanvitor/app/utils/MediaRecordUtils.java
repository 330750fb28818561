/*
 * Keeps one shared instance that hands out two cache file paths and drives a single MediaRecorder.
 * Each path is a random-UUID .mp4 name made on first request and reused until clear empties it.
 * startRecord sets the recorder up for microphone AAC audio in MPEG-4 and begins writing, and
 * stopRecord stops and releases it so the next start builds a fresh one.
 */
package com.lanvitor.app.utils;

import android.media.MediaRecorder;
import android.text.TextUtils;

import com.lanvitor.base.constants.CommonConstants;

import java.io.IOException;
import java.util.UUID;

public class MediaRecordUtils {

    private String videoCachePath;
    private String audioCachePath;

    private static MediaRecordUtils mInstance;

    private MediaRecordUtils() {
    }

    public static MediaRecordUtils getInstance() {
        if(mInstance == null) {
            mInstance = new MediaRecordUtils();
        }
        return mInstance;
    }

    public String getVideoCachePath() {
        if(TextUtils.isEmpty(videoCachePath)) {
            // Later calls return the same path, so separate callers share one file until clear.
            videoCachePath = CommonConstants.getCacheFilePath(UUID.randomUUID() + ".mp4");
        }
        return videoCachePath;
    }

    public String getAudioCachePath() {
        if(TextUtils.isEmpty(audioCachePath)) {
            audioCachePath = CommonConstants.getCacheFilePath(UUID.randomUUID() + ".mp4");
        }
        return audioCachePath;
    }

    public void clear() {
        // TextUtils.isEmpty treats empty strings as unset, so the next getter call makes a new
        // path.
        videoCachePath = "";
        audioCachePath = "";
    }

    private MediaRecorder mediaRecorder;

    public boolean startRecord(String filePath) {
        try {
            // Source, format and encoder must be set before the output file and prepare, so they
            // are applied only when a recorder is built.
            if(mediaRecorder == null) {
                mediaRecorder = new MediaRecorder();
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // A recorder whose prepare failed cannot be reused, so it is released.
            stopRecord();
        }
        return false;
    }

    public boolean stopRecord() {
        if(mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // Thrown when nothing was recorded yet, or the recorder never started.
                e.printStackTrace();
            }
            mediaRecorder.release();
            // Nulling the field lets the next startRecord build and configure a new recorder. With
            // no recorder, this method does nothing and still returns true.
            mediaRecorder = null;
        }
        return true;
    }

}
