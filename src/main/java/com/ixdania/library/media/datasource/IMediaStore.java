/*
 * Contract for a media source: loadMediaList emits grouped items asynchronously, while loadItem
 * and deleteItem report through OnLoadItemListener's success or failure callbacks.
 */
package com.ixdania.library.media.datasource;

import io.reactivex.Observable;

import java.util.List;

/**
 * 媒体文件源
 */
public interface IMediaStore {

    Observable<List<MediaGroup>> loadMediaList();

    void loadItem(MediaItem item, OnLoadItemListener onLoadItemListener);

    void deleteItem(MediaItem mediaItem, OnLoadItemListener onLoadItemListener);

    boolean compare(String src, String dst);

    interface OnLoadItemListener {
        void onSuccess();

        void onFailed();
    }
}
