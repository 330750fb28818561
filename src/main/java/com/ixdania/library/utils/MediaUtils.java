/*
 * Wraps three gallery actions as cold RxJava Observables: deleting an item from its store, copying
 * a device item into a local file, and exporting a local file to the system MediaStore. listener
 * bridges the callback-based store calls, turning success into the item plus completion and
 * failure into an IOException. Nothing runs until subscription, and subscribeOn then moves the
 * work onto the io scheduler.
 */
package com.ixdania.library.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import com.ixdania.library.constants.DeviceFileUtils;
import com.ixdania.library.media.datasource.BaseMediaStore;
import com.ixdania.library.media.datasource.IMediaStore;
import com.ixdania.library.media.datasource.MediaItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The media actions of the gallery as Observables that run on the io scheduler.
 */
public class MediaUtils {

    /**
     * Deletes the item from its store; emits it once deleted.
     */
    public static Observable<MediaItem> deleteByRxJava(MediaItem item) {
        // Each subscription issues a new delete request, and the emitter stays open until the
        // store calls back.
        return Observable.<MediaItem>create(emitter -> BaseMediaStore.toDeleteItem(item, listener(emitter, item, "delete")))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Copies a device item into today's local folder, downloading it first when it is not here yet.
     */
    public static Observable<MediaItem> saveLocalByRxJava(MediaItem item) {
        // Items already marked loaded skip the store download and go straight to the copy.
        Observable<MediaItem> loaded = item.isLoaded() ? Observable.just(item)
                : Observable.create(emitter -> BaseMediaStore.toLoadItem(item, listener(emitter, item, "load")));
        return loaded.map(i -> {
            File target = new File(DeviceFileUtils.getLocalFile(i.getMediaName()));
            // REPLACE_EXISTING overwrites a local file of the same name instead of failing, and an
            // IOException thrown here reaches subscribers as onError.
            Files.copy(new File(i.getFilePath()).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return i;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Copies a local item into the phone's shared gallery, as an image or a video.
     */
    public static Observable<MediaItem> saveByRxJava(ContentResolver resolver, MediaItem item) {
        return Observable.fromCallable(() -> {
            // Any item not flagged as video is filed as an image with MIME type image/jpeg, and
            // every video is tagged video/mp4.
            Uri collection = item.isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, item.getMediaName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, item.isVideo() ? "video/mp4" : "image/jpeg");
            Uri uri = resolver.insert(collection, values);
            if (uri == null) {
                throw new IOException("no gallery entry for " + item.getMediaName());
            }
            // Both streams close when the copy ends or fails, and fromCallable passes any failure
            // to subscribers as onError.
            try (InputStream in = new FileInputStream(item.getFilePath()); OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) {
                    throw new IOException("cannot write " + uri);
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return item;
        }).subscribeOn(Schedulers.io());
    }

    private static IMediaStore.OnLoadItemListener listener(io.reactivex.ObservableEmitter<MediaItem> emitter, MediaItem item, String action) {
        return new IMediaStore.OnLoadItemListener() {
            @Override
            public void onSuccess() {
                emitter.onNext(item);
                emitter.onComplete();
            }

            @Override
            public void onFailed() {
                // tryOnError drops the error quietly when the subscriber has already disposed,
                // instead of routing it to the global handler; the message reads, for example,
                // "could not load clip.mp4".
                emitter.tryOnError(new IOException("could not " + action + " " + item.getMediaName()));
            }
        };
    }
}
