/*
 * Media source backed by an FTP server on the connected device. loadMediaList walks the remote
 * tree from the root on an io thread and delivers groups on the main thread. loadItem downloads a
 * file into its local cache path, and deleteItem removes it remotely and then locally. Both run on
 * the FTP executor with up to three attempts and post their callbacks to the main thread. Each
 * operation opens its own client through createFtpClient and logs out and disconnects it
 * afterwards, so no connection is shared between calls.
 */
package com.ixdania.library.media.datasource.ftp;

import android.text.TextUtils;
import android.util.Log;

import com.ixdania.library.constants.DeviceConstants;
import com.ixdania.library.device.Config;
import com.ixdania.library.media.datasource.BaseMediaStore;
import com.ixdania.library.media.datasource.MediaGroup;
import com.ixdania.library.media.datasource.MediaItem;
import com.ixdania.library.thread.ThreadPoolExecutor;
import com.ixdania.library.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

/**
 * FTP 媒体文件源
 */
public class FtpMediaStore extends BaseMediaStore {
    
    private static final String TAG = "FtpMediaStore";
    /**
     * Lazily created singleton; volatile lets the double-checked locking in getInstance publish a
     * fully built instance.
     */
    private static volatile FtpMediaStore instance;

    private FtpMediaStore() {
    }

    public static FtpMediaStore getInstance() {
        if (instance == null) {
            synchronized (FtpMediaStore.class) {
                if (instance == null) {
                    instance = new FtpMediaStore();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<List<MediaGroup>> loadMediaList() {
        // The emitted separator serves as the root path of the listing, '/' on Android; the
        // blocking FTP work runs on Schedulers.io() and results arrive on the Android main thread.
        return Observable.just(File.separator)
                .map(new Function<String, List<MediaGroup>>() {
                    @Override
                    public List<MediaGroup> apply(String s) throws Exception {
                        ThreadPoolExecutor.shutdownFtpMediaExecute();
                        FTPClient ftpClient = null;
                        List<MediaItem> list;
                        try {
                            Log.v(TAG, "init ftp client ...");
                            ftpClient = createFtpClient();
                            list = loadFtpFile2MediaItem(ftpClient, File.separator);
                            ftpClient.logout();
                            ftpClient.disconnect();
                        } catch (IOException e) {
                            Log.v(TAG, "ftp connect failed: " + e.getMessage());
                            // An IOException while connecting or logging out becomes an empty
                            // group list, not an error for the subscriber.
                            return Collections.emptyList();
                        } finally {
                            try {
                                if (ftpClient != null) {
                                    ftpClient.logout();
                                    ftpClient.disconnect();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Link mode sorts by name and groups by remote folder; otherwise items are
                        // sorted by time and grouped by day, newest first.
                        if (Config.isConnectLink()) {
                            sortByName(list);
                            return groupByParentName(list);
                        } else {
                            sortByModifyTime(list);
                            return groupByDayTime(list);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void loadItem(final MediaItem mediaItem, final OnLoadItemListener onLoadItemListener) {
        // Repeat requests are dropped while this item's download runs, and a dropped request's
        // listener is never called. The flag is cleared only on success or after the last failed
        // attempt.
        if (mediaItem.isLoading()) {
            return;
        } else {
            mediaItem.setLoading(true);
        }
        ThreadPoolExecutor.ftpMediaExecute(new Runnable() {
            @Override
            public void run() {
                File saveFile = new File(mediaItem.getFilePath());
                // A cached file of the expected size counts as success without contacting the
                // server. If syncLoaded() still fails, for example because the file is unreadable,
                // control falls through and the file is downloaded again.
                if (saveFile.exists()
                        && saveFile.length() == mediaItem.getFileSize()) {
                    if (mediaItem.isVideo()) {
                        mediaItem.setDuration(Utils.stringForTime(mediaItem.getFilePath()));
                    }
                    if (mediaItem.syncLoaded()) {
                        mediaItem.setLoading(false);
                        ThreadPoolExecutor.switchMainThread(new Runnable() {
                            @Override
                            public void run() {
                                onLoadItemListener.onSuccess();
                            }
                        });
                        return;
                    }
                }
                // Up to three attempts. Each opens a new client and overwrites the local file. An
                // attempt succeeds only if the written file then matches fileSize; otherwise the
                // next attempt starts.
                for (int i = 3; i > 0; i--) {
                    FTPClient ftpClient = null;
                    try {
                        ftpClient = createFtpClient();
                        FileOutputStream outputStream = new FileOutputStream(saveFile);
                        // 使用二进制流传送
                        ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                        // Copies the remote stream into the cache file in 100 KB chunks;
                        // completePendingCommand must follow retrieveFileStream to finish the
                        // transfer on the server side.
                        InputStream is = ftpClient.retrieveFileStream(mediaItem.getMediaPath());
                        byte[] bytes = new byte[1024 * 100];
                        int c;
                        while ((c = is.read(bytes)) > 0) {
                            outputStream.write(bytes, 0, c);
                        }
                        ftpClient.completePendingCommand();
                        is.close();
                        outputStream.flush();
                        outputStream.close();
                        if (mediaItem.syncLoaded() && mediaItem.isVideo()) {
                            mediaItem.setDuration(Utils.stringForTime(mediaItem.getFilePath()));
                        }
                        if (mediaItem.syncLoaded()) {
                            mediaItem.setLoading(false);
                            ThreadPoolExecutor.switchMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    onLoadItemListener.onSuccess();
                                }
                            });
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (ftpClient != null) {
                                ftpClient.logout();
                                ftpClient.disconnect();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Reached only when the third attempt ends without a break, because a success
                    // leaves the loop before this check. The flag is then cleared and the failure
                    // is posted to the main thread.
                    if (i == 1) {
                        mediaItem.setLoading(false);
                        ThreadPoolExecutor.switchMainThread(new Runnable() {

                            @Override
                            public void run() {
                                onLoadItemListener.onFailed();
                            }
                        });
                    }
                }

            }
        });
    }

    @Override
    public boolean compare(String src, String dst) {
        return false;
    }

    @Override
    public void deleteItem(final MediaItem mediaItem, final OnLoadItemListener onLoadItemListener) {
        // Deletion neither checks nor sets isLoading. The cached copy is deleted only after the
        // server confirms the remote delete, and the local delete result is ignored. A refused
        // delete or an exception counts as a failed attempt, and onFailed is posted only after the
        // third.
        ThreadPoolExecutor.ftpMediaExecute(new Runnable() {
            @Override
            public void run() {
                for (int i = 3; i > 0; i--) {
                    FTPClient ftpClient = null;
                    try {
                        ftpClient = createFtpClient();
                        boolean deleteResult = ftpClient.deleteFile(mediaItem.getMediaPath());
                        if (deleteResult) {
                            File deleteFile = new File(mediaItem.getFilePath());
                            deleteFile.delete();
                            ThreadPoolExecutor.switchMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    onLoadItemListener.onSuccess();
                                }
                            });
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (ftpClient != null) {
                                ftpClient.logout();
                                ftpClient.disconnect();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (i == 1) {
                        ThreadPoolExecutor.switchMainThread(new Runnable() {
                            @Override
                            public void run() {
                                onLoadItemListener.onFailed();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * path must end with the separator, because child paths are built by concatenation. From '/',
     * directory 'DCIM' is listed as '/DCIM/', and its 'a.mp4' gets mediaPath '/DCIM/a.mp4' and
     * parentName '/DCIM/'. An IOException yields an empty list only for the level that threw, so
     * the parent keeps its other entries.
     */
    public List<MediaItem> loadFtpFile2MediaItem(FTPClient ftpClient, String path) {
        try {
            List<MediaItem> imgList = new ArrayList<>();
            FTPFile[] ftpFiles = ftpClient.listFiles(path);
            if (ftpFiles.length > 0) {
                // 得到所有文件
                for (FTPFile ftpFile : ftpFiles) {
                    // Skipping '.', '..' and names holding a slash or backslash keeps the walk
                    // from re-entering the same or parent directory and keeps each built path one
                    // level deeper.
                    if (!isPlainName(ftpFile.getName())) {
                        continue;
                    }
                    if (ftpFile.isFile()) { // 媒体文件
                        // Only names ending in jpg, png or mp4 and without a '?' become items;
                        // other files are ignored.
                        if (!TextUtils.isEmpty(ftpFile.getName())
                                && !ftpFile.getName().contains("?")
                                && (ftpFile.getName().endsWith("jpg")
                                || ftpFile.getName().endsWith("png")
                                || ftpFile.getName().endsWith("mp4"))
                        ) {
                            MediaItem item = new MediaItem();
                            // The local cache path comes from DeviceConstants for this remote
                            // folder and name. syncLoaded() then tells whether a complete copy is
                            // already cached, and only then is the duration read.
                            item.setFilePath(DeviceConstants.getDeviceVideoFileDir(path, ftpFile.getName()));
                            item.setMediaPath(path + ftpFile.getName());
                            item.setParentName(path);
                            item.setMediaName(ftpFile.getName());
                            item.setModifyTime(ftpFile.getTimestamp().getTimeInMillis());
                            item.setFileSize(ftpFile.getSize());
                            item.setSourceType(MediaItem.SOURCE_FTP);
                            if (item.syncLoaded() && item.isVideo()) {
                                item.setDuration(Utils.stringForTime(item.getFilePath()));
                            }
                            imgList.add(item);
                        }
                    } else if (ftpFile.isDirectory()) { // 目录
                        imgList.addAll(loadFtpFile2MediaItem(ftpClient, path + ftpFile.getName() + File.separator));
                    }
                }
                return imgList;
            }
            return Collections.emptyList();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    private static boolean isPlainName(String name) {
        return !TextUtils.isEmpty(name)
                && !".".equals(name)
                && !"..".equals(name)
                && name.indexOf('/') < 0
                && name.indexOf('\\') < 0;
    }

    /**
     * Connects to the device host chosen by Config.isConnectLink() and logs in with credentials
     * that also depend on that mode; connection errors surface as IOException. The caller owns the
     * returned client and must log out and disconnect it.
     */
    private FTPClient createFtpClient() throws IOException {
        FTPClient ftpClient = new FTPClient();
        ftpClient.setConnectTimeout(DeviceConstants.FTP_CONNECT_TIMEOUT);
        Log.v(TAG, "ftp connect ...");
        if (Config.isConnectLink()) {
            ftpClient.connect(Config.DEVICE_SOCKET_LINK_HOST);
            Log.v(TAG, "ftp connect success");
            ftpClient.login("", "");
            Log.v(TAG, "ftp login success");
        } else {
            ftpClient.connect(Config.DEVICE_SOCKET_ARTOSYN_HOST);
            Log.v(TAG, "ftp connect success");
            ftpClient.login("anonymous", "");
            Log.v(TAG, "ftp login success");
        }
        return ftpClient;
    }
}
