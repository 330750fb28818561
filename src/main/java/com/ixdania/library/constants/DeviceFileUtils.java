/*
 * Builds file paths under the local media folder, grouped into one subfolder per day. Each method
 * formats today's date with the yyyy-MM-dd pattern, creates that day folder, and returns a path
 * inside it. Picture and video names are the current millisecond count with a ".jpg" or ".mp4"
 * extension, while getLocalFile keeps the name the caller gives.
 */
package com.ixdania.library.constants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DeviceFileUtils {

    private static final SimpleDateFormat mediaDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * 获取本地图片文件路径
     */
    public static String getLocalPictureFileName() {
        String baseDir = DeviceConstants.getLocalPictureFileDir();
        String datePart = mediaDateFormat.format(new Date());
        // The name is only the millisecond count, so two calls in the same millisecond return the
        // same path.
        String timePart = System.currentTimeMillis() + "";
        File file = new File(baseDir + File.separator + datePart);
        file.mkdirs();
        return baseDir + File.separator + datePart + File.separator + timePart + ".jpg";
    }

    /**
     * save_path is appended unchanged; only the day folder is created, so any subfolders named
     * inside save_path must already exist.
     */
    public static String getLocalFile(String save_path) {
        String baseDir = DeviceConstants.getLocalPictureFileDir();
        String datePart = mediaDateFormat.format(new Date());
        File file = new File(baseDir + File.separator + datePart);
        file.mkdirs();
        return baseDir + File.separator + datePart + File.separator + save_path;
    }

    /**
     * 获取本地视频文件路径
     */
    public static String getLocalVideoFileName() {
        String baseDir = DeviceConstants.getLocalVideoFileDir();
        String datePart = mediaDateFormat.format(new Date());
        String timePart = System.currentTimeMillis() + "";
        File file = new File(baseDir + File.separator + datePart);
        file.mkdirs();
        return baseDir + File.separator + datePart + File.separator + timePart + ".mp4";
    }

}
