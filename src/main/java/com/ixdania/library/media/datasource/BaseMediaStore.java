/*
 * Shared helpers for media sources. They turn files into MediaItem lists, sort them and bucket
 * them into MediaGroup lists, and statically route load and delete requests to the local, HTTP or
 * FTP store by an item's source type. Config.isConnectLink() changes how both sorts break ties.
 * The FTP subclass uses it to choose name sort plus folder groups, or time sort plus day groups.
 * The group methods keep the order of the list they receive, so callers sort first; every sort
 * works in place, largest first.
 */
package com.ixdania.library.media.datasource;

import android.text.TextUtils;

import com.ixdania.library.device.Config;
import com.ixdania.library.media.datasource.ftp.FtpMediaStore;
import com.ixdania.library.media.datasource.http.HttpMediaStore;
import com.ixdania.library.media.datasource.local.LocalMediaStore;
import com.ixdania.library.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 媒体文件父类
 */
public abstract class BaseMediaStore implements IMediaStore {

    /**
     * Descending plain string order of the name. In link mode, when both names contain an
     * underscore, only the text between the first and second underscore is compared, so 'a_30_x'
     * precedes 'b_20_y'. The comparison is lexicographic, so '9' precedes '10'.
     */
    public void sortByName(List<MediaItem> list) {
        Collections.sort(list, new Comparator<MediaItem>() {
            @Override
            public int compare(MediaItem o1, MediaItem o2) {
                if (Config.isConnectLink()) {
                    String[] name1 = o1.getMediaName().split("_");
                    String[] name2 = o2.getMediaName().split("_");
                    if (name1.length > 1 && name2.length > 1) {
                        return name2[1].compareTo(name1[1]);
                    }
                }
                return o2.getMediaName().compareTo(o1.getMediaName());
            }
        });
    }

    /**
     * A single file yields one item and a directory is walked recursively so every file below it
     * becomes an item. A missing path yields an immutable empty list. Each level sorts its own
     * result by modification time, and the outermost call sorts last, so the returned list is
     * newest first.
     */
    public List<MediaItem> loadFile2MediaItem(String filePath, String parentName) {
        File file = new File(filePath);
        if (!file.exists()) {
            return Collections.emptyList();
        }
        List<MediaItem> videoList = new ArrayList<>();
        if (file.isFile()) {
            MediaItem item = new MediaItem();
            item.setFilePath(file.getAbsolutePath());
            item.setMediaPath(file.getAbsolutePath());
            item.setParentName(parentName);
            item.setMediaName(file.getName());
            item.setModifyTime(file.lastModified());
            item.setFileSize(file.length());
            item.setSourceType(MediaItem.SOURCE_FILE);
            // Local items use the same absolute path for filePath and mediaPath and take fileSize
            // from the file, so syncLoaded() passes whenever the file is readable. Duration is
            // only read for mp4 names.
            if (item.syncLoaded() && item.isVideo()) {
                item.setDuration(Utils.stringForTime(item.getFilePath()));
            }
            videoList.add(item);
        } else if (file.isDirectory()) {
            File[] list = file.listFiles();
            if (list != null && list.length > 0) {
                int length = list.length;
                for (int i = 0; i < length; i++) { // 递归调用
                    String path = list[i].getAbsolutePath();
                    // Each directory level appends its own name to parentName: calling with '/x/b'
                    // and 'root', where b holds c.mp4, gives c.mp4 the parent name 'root' +
                    // separator + 'b'.
                    videoList.addAll(loadFile2MediaItem(path, parentName + File.separator + file.getName()));
                }
            }
        }
        sortByModifyTime(videoList);
        return videoList;
    }

    /**
     * Newest first. When both times are positive 13-digit values they are compared after dividing
     * by 1000, so 1700000000123 and 1700000000999 tie and, as Collections.sort is stable, keep
     * their incoming order.
     */
    public void sortByModifyTime(List<MediaItem> videoList) {
        Collections.sort(videoList, new Comparator<MediaItem>() {
            @Override
            public int compare(MediaItem o1, MediaItem o2) {
                // Only exactly equal raw times reach this branch in link mode. The first
                // 'digits_digits' run of each name is then compared in descending string order. If
                // either name lacks such a run, the whole names are compared instead.
                if (Config.isConnectLink() &&
                        (o2.getModifyTime() == o1.getModifyTime())) {
                    Pattern pattern = Pattern.compile("\\d+_\\d+");
                    Matcher m1 = pattern.matcher(o1.getMediaName());
                    Matcher m2 = pattern.matcher(o2.getMediaName());
                    boolean found1 = m1.find();
                    boolean found2 = m2.find();
                    String name1 = found1 && found2 ? m1.group() : o1.getMediaName();
                    String name2 = found1 && found2 ? m2.group() : o2.getMediaName();
                    return name2.compareTo(name1);
                }

                if (o2.getModifyTime() > 0 && o1.getModifyTime() > 0) {
                    String ot = String.valueOf(o2.getModifyTime());
                    String ct = String.valueOf(o1.getModifyTime());
                    if (ot.length() == 13 && ct.length() == 13) { // 时间戳需要转为10位
                        long ot1 = o2.getModifyTime() / 1000;
                        long ct1 = o1.getModifyTime() / 1000;
                        return Long.compare(ot1, ct1);
                    }
                }
                return Long.compare(o2.getModifyTime(), o1.getModifyTime());
            }
        });
    }

    /**
     * The LinkedHashMap keeps groups in the order their first item appears, and items keep their
     * relative order inside a group, so sorting beforehand carries through. Items with a null or
     * empty parent name are dropped.
     */
    public List<MediaGroup> groupByParentName(List<MediaItem> videoList) {
        Map<String, List<MediaItem>> map = new LinkedHashMap<>();
        for (MediaItem item : videoList) {
            String key = item.getParentName();
            if (!TextUtils.isEmpty(key)) {
                List<MediaItem> tmp = map.get(key);
                if (tmp == null) {
                    tmp = new ArrayList<>();
                }
                tmp.add(item);
                map.put(key, tmp);
            }
        }
        Set<String> keys = map.keySet();
        List<MediaGroup> groupList = new ArrayList<>();
        for (String key : keys) {
            MediaGroup group = new MediaGroup();
            group.setName(key);
            group.setMediaItems(map.get(key));
            groupList.add(group);
        }
        return groupList;
    }

    public void sortGroupByName(List<MediaGroup> mediaGroups) {
        Collections.sort(mediaGroups, new Comparator<MediaGroup>() {
            @Override
            public int compare(MediaGroup o1, MediaGroup o2) {
                return o2.getName().compareTo(o1.getName());
            }
        });
    }

    /**
     * Keys are the calendar day of modifyTime as yyyy-MM-dd in the default time zone; group order
     * follows first appearance, so a list sorted newest first gives days newest first.
     */
    public List<MediaGroup> groupByDayTime(List<MediaItem> videoList) {
        Map<String, List<MediaItem>> map = new LinkedHashMap<>();
        for (MediaItem item : videoList) {
            long modifyTime = item.getModifyTime();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String dateStr = "";
            try {
                dateStr = formatter.format(new Date(modifyTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(dateStr)) {
                List<MediaItem> tmp = map.get(dateStr);
                if (tmp == null) {
                    tmp = new ArrayList<>();
                }
                tmp.add(item);
                map.put(dateStr, tmp);
            }
        }
        Set<String> keys = map.keySet();
        List<MediaGroup> groupList = new ArrayList<>();
        for (String key : keys) {
            MediaGroup group = new MediaGroup();
            group.setName(key);
            group.setMediaItems(map.get(key));
            groupList.add(group);
        }
        return groupList;
    }

    /**
     * SOURCE_GROUP or any unknown type matches no branch, so nothing happens and the listener is
     * never called.
     */
    public static void toLoadItem(MediaItem mediaItem, OnLoadItemListener onLoadItemListener) {
        if (mediaItem.getSourceType() == MediaItem.SOURCE_FILE) {
            LocalMediaStore.getInstance().loadItem(mediaItem, onLoadItemListener);
        } else if (MediaItem.SOURCE_HTTP == mediaItem.getSourceType()) {
            HttpMediaStore.getInstance().loadItem(mediaItem, onLoadItemListener);
        } else if (MediaItem.SOURCE_FTP == mediaItem.getSourceType()) {
            FtpMediaStore.getInstance().loadItem(mediaItem, onLoadItemListener);
        }
    }

    /**
     * Same routing as toLoadItem; unmatched source types are ignored without calling the listener.
     */
    public static void toDeleteItem(MediaItem mediaItem, OnLoadItemListener onLoadItemListener) {
        if (mediaItem.getSourceType() == MediaItem.SOURCE_FILE) {
            LocalMediaStore.getInstance().deleteItem(mediaItem, onLoadItemListener);
        } else if (MediaItem.SOURCE_HTTP == mediaItem.getSourceType()) {
            HttpMediaStore.getInstance().deleteItem(mediaItem, onLoadItemListener);
        } else if (MediaItem.SOURCE_FTP == mediaItem.getSourceType()) {
            FtpMediaStore.getInstance().deleteItem(mediaItem, onLoadItemListener);
        }
    }
}
