/*
 * Builds and creates the app's storage folders for device and local media files. init picks the
 * external cache and files directories when the platform returns them, and the internal ones when
 * it returns null. Every later getter appends a folder name to the files path and creates that
 * folder if it is missing. init must run before any getter; until then BASE_FILE_PATH is null and
 * the concatenated paths begin with the text "null".
 */
package com.ixdania.library.constants;

import android.content.Context;

import java.io.File;

public class DeviceConstants {

    public static final boolean VIDEO_PICTURE_MERGE = true;

    private static String BASE_CACHE_PATH;

    private static String BASE_FILE_PATH;

    public static final int FTP_CONNECT_TIMEOUT = 3000;

    /**
     * Each of the two paths is chosen on its own, so the cache can be internal while the files
     * path is external.
     */
    public static void init(Context context) {
        if (context.getApplicationContext().getExternalCacheDir() == null) {
            BASE_CACHE_PATH = context.getApplicationContext().getCacheDir().getAbsolutePath();
        } else {
            BASE_CACHE_PATH = context.getApplicationContext().getExternalCacheDir().getAbsolutePath();
        }
        if (context.getApplicationContext().getExternalFilesDir(null) == null) {
            BASE_FILE_PATH = context.getApplicationContext().getFilesDir().getAbsolutePath();
        } else {
            BASE_FILE_PATH = context.getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
        }
    }

    private static String getDeviceFileDir() {
        return getFolderFileDir("device");
    }

    /**
     * No separator is added between the parts, so callers supply their own; childDir "/v" and
     * fileName "/a.mp4" give the files path plus "/device/v/a.mp4", and only the "v" folder is
     * created.
     */
    public static String getDeviceVideoFileDir(String childDir, String fileName) {
        String baseDir = getDeviceFileDir() + childDir;
        checkDir(baseDir);
        return baseDir + fileName;
    }

    private static String getLocalFileDir() {
        return getFolderFileDir("local");
    }

    /**
     * The picture and video getters return the same local folder; DeviceFileUtils tells the files
     * apart by extension.
     */
    public static String getLocalPictureFileDir() {
        return getLocalFileDir();
    }

    public static String getLocalVideoFileDir() {
        return getLocalFileDir();
    }

    private static String getFolderFileDir(String folder) {
        String baseDir = BASE_FILE_PATH + File.separator + folder;
        checkDir(baseDir);
        return baseDir;
    }

    /**
     * mkdirs also creates any missing parent folders, and an existing folder is left as it is.
     */
    private static void checkDir(String dirPath) {
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
    }
}
