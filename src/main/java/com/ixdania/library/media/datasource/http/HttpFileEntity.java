package com.ixdania.library.media.datasource.http;

import java.util.List;

/**
 * The device file server's listing of one folder (/chfs/files?filepath=...).
 */
public class HttpFileEntity {
    private List<HttpFile> files;

    public List<HttpFile> getFiles() {
        return files;
    }

    public static class HttpFile {
        private String name;
        private boolean dir;
        private long size;
        /**
         * "yyyy-MM-dd HH:mm:ss", in the device's time.
         */
        private String modified;

        public String getName() {
            return name;
        }

        public boolean isDir() {
            return dir;
        }

        public long getSize() {
            return size;
        }

        public String getModified() {
            return modified;
        }
    }
}
