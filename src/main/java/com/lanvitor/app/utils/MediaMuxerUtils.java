/*
 * Merges a separately recorded audio file and video file into one MP4 with the mp4parser library.
 * combineAudioVideo waits for both inputs to settle, joins each file's tracks into one track of a
 * new movie, writes it to the output path and then deletes both inputs. The private helpers copy
 * one MediaExtractor track into a MediaMuxer.
 */
package com.lanvitor.app.utils;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.LinkedList;
import java.util.List;

public class MediaMuxerUtils {


    public static boolean combineAudioVideo(String audioPath, String videoPath, String outputPath) {
        File audioFile = new File(audioPath);
        File videoFile = new File(videoPath);
        // Wait until both files have not been modified for a second
        try {
            // A missing file reports lastModified 0, so it never holds up the loop. A file still
            // being written keeps the loop sleeping in 200 ms steps.
            while(System.currentTimeMillis() - audioFile.lastModified() <= 1000
                    || System.currentTimeMillis() - videoFile.lastModified() <= 1000) {
                Thread.sleep(200);
            }

        } catch (InterruptedException e) {
            // An interrupt escapes as an unchecked exception before any output is opened, and the
            // inputs are left in place.
            throw  new RuntimeException(e);
        }

        FileOutputStream fos = null;
        FileChannel fc = null;
        try {
            Movie videoMovie = MovieCreator.build(videoPath);
            Movie audioMovie = MovieCreator.build(audioPath);
            List<Track> videos = videoMovie.getTracks();
            List<Track> audios = audioMovie.getTracks();
            videoMovie.setTracks(new LinkedList<Track>());
            Movie result = new Movie();
            // An input with no tracks adds nothing, so the output can hold only video or only
            // audio.
            if (!videos.isEmpty()) {
                // AppendTrack joins the given tracks end to end, so every track of the video file
                // ends up in one track.
                result.addTrack(new AppendTrack(videos.toArray(new Track[0])));
            }
            if (!audios.isEmpty()) {
                result.addTrack(new AppendTrack(audios.toArray(new Track[0])));
            }
            Container out = new DefaultMp4Builder().build(result);
            fos = new FileOutputStream(outputPath);
            fc = fos.getChannel();
            out.writeContainer(fc);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Only IOException becomes false; other exceptions propagate after the finally block
            // has run.
            return false;
        }finally {
            try {
                if (null != fc) {
                    fc.close();
                }
                if (null != fos) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Inputs are deleted on success and on IOException alike, so a failed merge cannot be
            // retried from the same files.
            try{
                audioFile.delete();
                videoFile.delete();
            }catch (Exception e) {}
        }
    }

    private static int addTrack(MediaMuxer muxer, MediaFormat format) {
        return muxer.addTrack(format);
    }

    private static void extractAndMux(MediaExtractor extractor, int trackIndex, MediaMuxer muxer) {
        // Each sample must fit the 1 MiB buffer. readSampleData returns a negative size once the
        // selected track is exhausted, which ends the loop.
        ByteBuffer inputBuffer = ByteBuffer.allocate(1024 * 1024); // 1MB buffer
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        extractor.selectTrack(trackIndex);
        while (true) {
            int sampleSize = extractor.readSampleData(inputBuffer, 0);
            if (sampleSize < 0) {
                break;
            }
            info.size = sampleSize;
            info.presentationTimeUs = extractor.getSampleTime();
            info.flags = extractor.getSampleFlags();
            // The extractor's track index is reused as the muxer's, so the caller must have added
            // muxer tracks in the same order.
            muxer.writeSampleData(trackIndex, inputBuffer, info);
            extractor.advance();
        }
    }
}
