/*
 * Lists and fetches media from an HTTP file server and mirrors it into local paths. loadMediaList
 * reads the server's JSON listings for the video and picture folders, walking subfolders through
 * loadHttpFile2MediaItem, and emits the items grouped by day on the main thread. loadItem
 * downloads one item into its local file unless a copy of matching size is already there.
 * deleteItem asks the server to delete the item and then removes the local copy. Both run on the
 * HTTP media executor, make up to three attempts and report to the listener on the main thread.
 * There is one shared instance from getInstance.
 */
package com.ixdania.library.media.datasource.http;

import com.ixdania.library.constants.DeviceConstants;
import com.ixdania.library.media.datasource.BaseMediaStore;
import com.ixdania.library.media.datasource.IMediaStore;
import com.ixdania.library.media.datasource.MediaGroup;
import com.ixdania.library.media.datasource.MediaItem;
import com.ixdania.library.thread.ThreadPoolExecutor;
import com.ixdania.library.utils.Utils;
import com.google.gson.Gson;
import com.ixdania.library.device.Config;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class HttpMediaStore extends BaseMediaStore {

    private static final String TAG = HttpMediaStore.class.getSimpleName();
    /**
     * Volatile, so in the double-checked locking below a thread that sees a non-null value also
     * sees a fully built object.
     */
    private volatile static HttpMediaStore instance;

    private HttpMediaStore() {
    }

    public static HttpMediaStore getInstance() {
        if (instance == null) {
            synchronized (HttpMediaStore.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two instances.
                if (instance == null) {
                    instance = new HttpMediaStore();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<List<MediaGroup>> loadMediaList() {
        // zip of two single-value sources calls apply once, with "video" and "picture" as the
        // server folder names; the work runs on an io thread and the grouped result arrives on the
        // main thread.
        return Observable.zip(Observable.just("video"), Observable.just("picture"), new BiFunction<String, String, List<MediaGroup>>() {
            @Override
            public  List<MediaGroup> apply(String videoDir, String pictureDir) {
                ThreadPoolExecutor.shutdownHttpMediaExecute();
                String filesUrl = Config.CHFS_FILES;
                // The local parent name is the folder with a leading separator, e.g. "/video",
                // which later prefixes each item's mediaPath and becomes part of its download URL.
                List<MediaItem> videos = loadHttpFile2MediaItem(filesUrl + videoDir, File.separator + videoDir);
                List<MediaItem> pictures = loadHttpFile2MediaItem(filesUrl + pictureDir, File.separator + pictureDir);
                List<MediaItem> mediaItems = new ArrayList<>();
                mediaItems.addAll(videos);
                mediaItems.addAll(pictures);
                // Merged before sorting, so videos and pictures are ordered together by
                // modification time before grouping by day.
                sortByModifyTime(mediaItems);
                return groupByDayTime(mediaItems);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches one folder listing and turns it into items, recursing into subfolders; parentName is
     * the local relative path matching baseUrl. Any failure, such as a network error, bad JSON or
     * a null body, ends in an empty list, so a failing subfolder adds nothing while its siblings
     * are kept.
     */
    private List<MediaItem> loadHttpFile2MediaItem(String baseUrl, String parentName) {
        try {
            List<MediaItem> mediaItems = new ArrayList<>();
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(baseUrl)
                    .build();
            Call call = okHttpClient.newCall(request);
            Response response = call.execute();
            Gson gson = new Gson();
            // Reads the whole body as text and parses it; a listing without files gives null or
            // empty and so the empty list below.
            HttpFileEntity httpFileEntity = gson.fromJson(response.body().string(), HttpFileEntity.class);
            List<HttpFileEntity.HttpFile> files = httpFileEntity.getFiles();
            if (files != null && !files.isEmpty()) {
                for (HttpFileEntity.HttpFile file : files) {
                    // Names that are empty, "." or "..", or that hold a slash, backslash, the
                    // platform separator or a NUL are skipped, so each built path and URL goes
                    // exactly one level below its parent.
                    if (!isPlainFileName(file.getName())) {
                        continue;
                    }
                    if (file.isDir()) {
                        // The child URL is built from the URL actually requested, and the parent
                        // name grows by one segment, e.g. "/video" and "trip" give "/video/trip".
                        List<MediaItem> inMediaItems = loadHttpFile2MediaItem(call.request().url() + "/" + file.getName(), parentName + File.separator + file.getName());
                        mediaItems.addAll(inMediaItems);
                    } else {
                        MediaItem mediaItem = new MediaItem();
                        // filePath is the local cache location; mediaPath is the server-relative
                        // path later sent for deletion, e.g. "/video/clip.mp4".
                        mediaItem.setFilePath(DeviceConstants.getDeviceVideoFileDir(parentName, File.separator + file.getName()));
                        mediaItem.setMediaPath(parentName + File.separator + file.getName());
                        mediaItem.setParentName(parentName);
                        mediaItem.setMediaName(file.getName());
                        mediaItem.setFileSize(file.getSize());
                        mediaItem.setModifyTime(Utils.dateToStamp(file.getModified()));
                        mediaItem.setSourceType(MediaItem.SOURCE_HTTP);

                        // Duration is read from the local file, so only when syncLoaded accepts
                        // the local copy.
                        if (mediaItem.syncLoaded() && mediaItem.isVideo()) {
                            mediaItem.setDuration(Utils.stringForTime(mediaItem.getFilePath()));
                        }
                        mediaItems.add(mediaItem);
                    }
                }
                return mediaItems;
            } else {
                return Collections.emptyList();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    /**
     * True only for a single path segment; null also fails.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.isEmpty()
                && !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && !name.contains(File.separator) && name.indexOf('\0') < 0;
    }

    @Override
    public void loadItem(MediaItem mediaItem, IMediaStore.OnLoadItemListener onLoadItemListener) {
        // A second call for an item already loading returns at once with no callback; the flag is
        // cleared before each callback below.
        if (mediaItem.isLoading()) {
            return;
        }
        mediaItem.setLoading(true);
        ThreadPoolExecutor.httpMediaExecute(() -> {
            File cacheFile = new File(mediaItem.getFilePath());
            // A cached file counts only if its length equals the size the server listed; a partial
            // or stale file falls through to a fresh download.
            if (cacheFile.exists() && cacheFile.length() == mediaItem.getFileSize()) {
                if (mediaItem.isVideo()) {
                    mediaItem.setDuration(Utils.stringForTime(mediaItem.getFilePath()));
                }
                // If syncLoaded does not accept the cached file, the download still runs.
                if (mediaItem.syncLoaded()) {
                    mediaItem.setLoading(false);
                    ThreadPoolExecutor.switchMainThread(onLoadItemListener::onSuccess);
                    return;
                }
            }

            boolean resultSuccess = false;
            // Three attempts: three failures count 3, 2, 1, 0, end the loop and lead to onFailed.
            int load_num = 3;
            while (load_num > 0) {
                try {
                    // The URL is the shared root, the parent name and the file name, e.g.
                    // CHFS_SHARED + "/video" + "/" + "clip.mp4".
                    String url = Config.CHFS_SHARED + mediaItem.getParentName() + "/" + mediaItem.getMediaName();
                    OkHttpClient okHttpClient = new OkHttpClient();
                    Request request = new Request.Builder()
                            .url(url).build();
                    Call call = okHttpClient.newCall(request);
                    Response response = call.execute();
                    // An error status, such as a missing file, costs an attempt like an exception.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    // Overwrites the local file with the full body; an exception while writing
                    // costs an attempt, and the next attempt rewrites from the start.
                    BufferedSink bufferedSink = Okio.buffer(Okio.sink(new File(mediaItem.getFilePath())));
                    bufferedSink.writeAll(response.body().source());
                    bufferedSink.close();

                    if (mediaItem.syncLoaded() && mediaItem.isVideo()) {
                        mediaItem.setDuration(Utils.stringForTime(mediaItem.getFilePath()));
                    }
                    resultSuccess = true;
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    load_num--;
                }
            }
            if (load_num == 0) {
                resultSuccess = false;
            }
            if (resultSuccess) {
                mediaItem.setLoading(false);
                ThreadPoolExecutor.switchMainThread(onLoadItemListener::onSuccess);
            } else {
                mediaItem.setLoading(false);
                ThreadPoolExecutor.switchMainThread(onLoadItemListener::onFailed);
            }
        });
    }

    @Override
    public void deleteItem(MediaItem mediaItem, IMediaStore.OnLoadItemListener onLoadItemListener) {
        // Runs on the HTTP media executor with no loading guard, so repeated calls send repeated
        // requests.
        ThreadPoolExecutor.httpMediaExecute(() -> {
            boolean resultSuccess = false;
            int delete_num = 3;
            while (delete_num > 0) {
                try {
                    String url = Config.CHFS_DELETE;
                    //实例化okHttpClient对象，用于发送请求
                    OkHttpClient okHttpClient = new OkHttpClient();
                    // The server path goes as the multipart form field "filepath" in the body of a
                    // DELETE request.
                    MultipartBody multipartBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("filepath", mediaItem.getMediaPath())
                            .build();
                    //实例化请求对象
                    Request request = new Request.Builder()
                            .url(url)
                            .delete(multipartBody)
                            .build();
                    //发送请求
                    Call call = okHttpClient.newCall(request);
                    Response response = call.execute();
                    int code = response.code();
                    response.close();
                    // Only 204 No Content counts as deleted; any other status or an exception
                    // reaches the decrement below, for three attempts in all.
                    if (code == HttpURLConnection.HTTP_NO_CONTENT) {
                        File file = new File(mediaItem.getFilePath());
                        // The local copy is removed after the server delete; its result is not
                        // checked, so a missing cache file still reports success.
                        file.delete();
                        ThreadPoolExecutor.switchMainThread(onLoadItemListener::onSuccess);
                        resultSuccess = true;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                delete_num--;
            }
            if (delete_num == 0) {
                resultSuccess = false;
            }
            if (!resultSuccess) {
                ThreadPoolExecutor.switchMainThread(onLoadItemListener::onFailed);
            }
        });
    }

    @Override
    public boolean compare(String pure, String key) {
        return false;
    }
}
