package com.ixdania.library.media.datasource;

import java.util.List;

/**
 * One section of the gallery: its name (a folder path or a yyyy-MM-dd day) and its items in order.
 */
public class MediaGroup {
    private String name;
    private List<MediaItem> mediaItems;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    public void setMediaItems(List<MediaItem> mediaItems) {
        this.mediaItems = mediaItems;
    }
}
