package com.lanvitor.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/** The recording's merge: the stream's video and the microphone's audio into one MP4. */
public class MediaMuxerUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) b[i] = (byte) values[i];
        return b;
    }

    /** Wraps an elementary stream in an MP4, as the recorder and the player write them. */
    private File mp4(String name, byte[] stream) throws IOException {
        File raw = folder.newFile(name + ".raw");
        Files.write(raw.toPath(), stream);
        Movie movie = new Movie();
        FileDataSourceImpl source = new FileDataSourceImpl(raw);
        movie.addTrack(new AACTrackImpl(source));
        Container container = new DefaultMp4Builder().build(movie);
        File out = folder.newFile(name + ".mp4");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            container.writeContainer(fos.getChannel());
        }
        source.close();
        out.setLastModified(System.currentTimeMillis() - 5000); // the recording has ended
        return out;
    }

    @Test
    public void mergesBothRecordingsIntoOneFileAndRemovesTheInputs() throws Exception {
        // a hundred ADTS frames of AAC-LC, 44.1 kHz mono, 6 bytes of payload each
        ByteArrayOutputStream aac = new ByteArrayOutputStream();
        for (int i = 0; i < 100; i++) aac.write(bytes(0xff, 0xf1, 0x50, 0x40, 0x01, 0xbf, 0xfc, 0x21, 0x10, 0x04, 0x60, 0x8c, 0x1c));
        // stand-ins for the two recordings: real MP4 files, one track each
        File video = mp4("video", aac.toByteArray());
        File audio = mp4("audio", aac.toByteArray());
        File merged = new File(folder.getRoot(), "merged.mp4");

        assertTrue(MediaMuxerUtils.combineAudioVideo(audio.getPath(), video.getPath(), merged.getPath()));

        List<Track> tracks = MovieCreator.build(merged.getPath()).getTracks();
        assertEquals(2, tracks.size());
        assertEquals(100, tracks.get(0).getSamples().size());
        assertFalse(audio.exists() || video.exists());
    }
}
