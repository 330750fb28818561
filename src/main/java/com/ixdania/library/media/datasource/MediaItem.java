/*
 * Serializable record of one media file: its remote location (mediaPath), local cache location
 * (filePath), name, parent, time, size and source type. syncLoaded() checks the cached file
 * against fileSize and stores the outcome in isLoaded, while isLoading keeps a download for the
 * same item from starting twice.
 */
package com.ixdania.library.media.datasource;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

/**
 * 每一个独立的媒体文件
 */
public class MediaItem implements Serializable {

    /**
     * BaseMediaStore's static dispatch routes only FILE, HTTP and FTP; any other value gets no
     * load or delete.
     */
    public static final int SOURCE_FILE = 0;
    public static final int SOURCE_FTP = 1;
    public static final int SOURCE_HTTP = 2;
    public static final int SOURCE_GROUP = 3;

    /**
     * 媒体文件全路径
     */
    private String mediaPath;
    /**
     * 媒体文件名称
     */
    private String mediaName;
    /**
     * 媒体文件时长
     */
    private String duration;
    /**
     * 媒体文件修改时间
     */
    private long modifyTime;
    /**
     * 媒体文件所属父级名称
     */
    private String parentName;
    /**
     * 媒体文件类型
     */
    private int sourceType;
    /**
     * 媒体文件本地路径
     */
    private String filePath;
    /**
     * 媒体文件大小
     */
    private long fileSize;
    /**
     * 本地文件是否加载完成
     */
    private boolean isLoaded = false;
    // 是否正在下载
    private boolean isLoading = false;

    public String getMediaPath() {
        return mediaPath;
    }

    public String getDuration() {
        return duration;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getParentName() {
        return parentName;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Case-sensitive suffix check on the name only, so 'clip.MP4' is not a video while any name
     * ending in 'mp4' is.
     */
    public boolean isVideo() {
        return !TextUtils.isEmpty(mediaName) && mediaName.endsWith("mp4");
    }

    /**
     * Refreshes isLoaded as a side effect. It is true only if the file at filePath exists, is
     * readable and its length equals fileSize, so a partial download reads as not loaded. filePath
     * must be set first, since new File(null) throws.
     */
    public boolean syncLoaded() {
        File file = new File(filePath);
        isLoaded = file.exists()
                && file.canRead()
                && file.length() == fileSize;
        return isLoaded;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }
}
