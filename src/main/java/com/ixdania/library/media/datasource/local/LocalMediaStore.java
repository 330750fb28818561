/*
 * Serves media stored on the device through the same store interface as the HTTP store.
 * loadMediaList builds items from the local picture directory on an io thread, sorts them by
 * modification time and groups them by parent folder for the main thread. loadItem fills in video
 * durations on the local media executor, and deleteItem removes the file directly. There is one
 * shared instance from getInstance.
 */
package com.ixdania.library.media.datasource.local;

import com.ixdania.library.constants.DeviceConstants;
import com.ixdania.library.media.datasource.BaseMediaStore;
import com.ixdania.library.media.datasource.IMediaStore;
import com.ixdania.library.media.datasource.MediaGroup;
import com.ixdania.library.media.datasource.MediaItem;
import com.ixdania.library.thread.ThreadPoolExecutor;
import com.ixdania.library.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalMediaStore extends BaseMediaStore {

    private volatile static LocalMediaStore instance;

    private LocalMediaStore() {
    }

    public static LocalMediaStore getInstance() {
        if (instance == null) {
            synchronized (LocalMediaStore.class) {
                if (instance == null) {
                    instance = new LocalMediaStore();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<List<MediaGroup>> loadMediaList() {
        // zip calls apply once, with the two directory paths as its values, on an io thread;
        // results are observed on the main thread.
        return Observable.zip(Observable.just(DeviceConstants.getLocalPictureFileDir()), Observable.just(DeviceConstants.getLocalVideoFileDir()), new BiFunction<String, String, List<MediaGroup>>() {
            @Override
            public List<MediaGroup> apply(String pictureDir, String videoDir) throws Exception {
                ThreadPoolExecutor.shutdownLocalMediaExecute();
                // Items come from the picture directory, starting from an empty parent name.
                List<MediaItem> pictures = loadFile2MediaItem(pictureDir, "");
                List<MediaItem> mediaItems = new ArrayList<>();
                mediaItems.addAll(pictures);
                sortByModifyTime(mediaItems);
                // Grouped by parent folder here, where the HTTP store groups by day.
                return groupByParentName(mediaItems);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void loadItem(MediaItem mediaItem, IMediaStore.OnLoadItemListener onLoadItemListener) {
        // There is nothing to fetch, so success is always posted; duration is read only for videos
        // that syncLoaded accepts.
        ThreadPoolExecutor.localMediaExecute(() -> {
            if (mediaItem.syncLoaded() && mediaItem.isVideo()) {
                mediaItem.setDuration(Utils.stringForTime(mediaItem.getFilePath()));
            }
            ThreadPoolExecutor.switchMainThread(onLoadItemListener::onSuccess);
        });
    }

    @Override
    public void deleteItem(MediaItem mediaItem, IMediaStore.OnLoadItemListener onLoadItemListener) {
        // Runs on the caller's thread and calls the listener directly, not through the main-thread
        // switch; success depends only on File.delete returning true.
        File file = new File(mediaItem.getFilePath());
        if (file.delete()) {
            onLoadItemListener.onSuccess();
        } else {
            onLoadItemListener.onFailed();
        }
    }

    @Override
    public boolean compare(String pure, String key) {
        return false;
    }
}
