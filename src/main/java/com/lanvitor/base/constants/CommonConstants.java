/*
 * Computes and creates the app's storage directories and file paths, and holds fixed network cache
 * and timeout values. init must run first: it picks external app storage when the system provides
 * it, falls back to internal storage otherwise, and stores the roots in static fields. Each
 * directory getter joins the file root with a folder name, creates the folder with mkdirs if it is
 * absent and returns the path. The file-path helpers build on those getters, so asking for a path
 * also creates its directory.
 */
package com.lanvitor.base.constants;

import android.content.Context;

import java.io.File;

public class CommonConstants {
    /**
     * This is the root for every directory getter. It stays null until init, and in that case
     * every path starts with the literal "null".
     */
    private static String BASE_FILE_PATH;

    private static String BASE_CACHE_PATH;

    private static final String FILE_CACHE_DIR_NAME = "cache";

    private static final String NET_CACHE_DIR_NAME = "net";

    private static final String FIRMWARE_CACHE_DIR_NAME = "firmware";

    private static final String LOG_CACHE_DIR_NAME = "log";

    private static final String APK_FILE_DIR_NAME = "apk";

    private static final String APK_SUFFIX = ".apk";

    private static final String IMAGE_CACHE_DIR_NAME = "image";

    public static String getNetCacheDir() {
        // Example: with a root of "/data/files", this returns "/data/files/net". The mkdirs result
        // is not checked, so the path is returned even if creation failed.
        String cacheDirFile = BASE_FILE_PATH + File.separator + NET_CACHE_DIR_NAME;
        File file = new File(cacheDirFile);
        if (!file.exists()) {
            file.mkdirs();
        }
        return cacheDirFile;
    }

    public static String getImageCacheDir() {
        String cacheDirFile = BASE_FILE_PATH + File.separator + IMAGE_CACHE_DIR_NAME;
        File file = new File(cacheDirFile);
        if (!file.exists()) {
            file.mkdirs();
        }
        return cacheDirFile;
    }


    public static String getFileCacheDir() {
        String cacheDirFile = BASE_FILE_PATH + File.separator + FILE_CACHE_DIR_NAME;
        File file = new File(cacheDirFile);
        if (!file.exists()) {
            file.mkdirs();
        }
        return cacheDirFile;
    }

    public static String getFirmwareCacheDir() {
        String cacheDirFile = BASE_FILE_PATH + File.separator + FIRMWARE_CACHE_DIR_NAME;
        File file = new File(cacheDirFile);
        if (!file.exists()) {
            file.mkdirs();
        }
        return cacheDirFile;
    }

    public static String getApkFileDir() {
        String cacheDirFile = BASE_FILE_PATH + File.separator + APK_FILE_DIR_NAME;
        File file = new File(cacheDirFile);
        if (!file.exists()) {
            file.mkdirs();
        }
        return cacheDirFile;
    }

    public static String getLogFileDir() {
        String cacheDirFile = BASE_FILE_PATH + File.separator + LOG_CACHE_DIR_NAME;
        File file = new File(cacheDirFile);
        if (!file.exists()) {
            file.mkdirs();
        }
        return cacheDirFile;
    }

    public static String getFolderFileDir(String dirName) {
        String cacheDirFile = BASE_FILE_PATH + File.separator + dirName;
        File file = new File(cacheDirFile);
        if (!file.exists()) {
            file.mkdirs();
        }
        return cacheDirFile;
    }

    /**
     * Builds under the file root in the same way as getFolderFileDir; AppMmkvHelper uses it for
     * its "mmkv" folder.
     */
    public static String getFolderCacheDir(String dirName) {
        String cacheDirFile = BASE_FILE_PATH + File.separator + dirName;
        File file = new File(cacheDirFile);
        if (!file.exists()) {
            file.mkdirs();
        }
        return cacheDirFile;
    }

    public static String getApkFilePath(String fileName) {
        return getApkFilePath(fileName, false);
    }

    /**
     * With addSuffix, "update" becomes ".../apk/update.apk"; without it, the name is used as
     * given. The parent check covers names that contain subfolders, such as "v2/update.apk", whose
     * extra folder getApkFileDir does not create.
     */
    public static String getApkFilePath(String fileName, boolean addSuffix) {
        if (addSuffix) {
            String fileCacheDir = getApkFileDir() + File.separator + fileName + APK_SUFFIX;
            File file = new File(fileCacheDir);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            return fileCacheDir;
        } else {
            String fileCacheDir = getApkFileDir() + File.separator + fileName;
            File file = new File(fileCacheDir);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            return fileCacheDir;
        }
    }

    /**
     * Only the directory is created here; the file itself is not.
     */
    public static String getCacheFilePath(String fileName) {
        return getFileCacheDir() + File.separator + fileName;
    }

    public static String getFirmwareFilePath(String fileName) {
        return getFirmwareCacheDir() + File.separator + fileName;
    }

    public boolean existsApkFile(String fileName) {
        return existsApkFile(fileName, false);
    }

    /**
     * fullName is passed on as addSuffix, so true appends ".apk" before the check. The call also
     * creates the apk directory if it is missing.
     */
    public boolean existsApkFile(String fileName, boolean fullName) {
        File file = new File(getApkFilePath(fileName, fullName));
        return file.exists();
    }

    /**
     * 300 × 1024 × 1024 = 314,572,800, which fits well within int range.
     */
    private final static int NET_CACHE_SIZE = 1024 * 1024 * 300;

    public static int getNetCacheSize() {
        return NET_CACHE_SIZE;
    }

    private final static int NET_TIMEOUT_VALUE = 3000;

    public static int getNetTimeoutValue() {
        return NET_TIMEOUT_VALUE;
    }

    public static void init(Context context) {
        // External app-specific storage is preferred; it can be null when unavailable, and
        // internal storage is used instead.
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
}
