// Replacement for MMKV (com.tencent:mmkv needs its native library): a key-value store with the called
// members, kept in a properties file under the given folder and written on every change, so values
// survive a restart of the app.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

public class MMKV {
    private static File rootDir;
    private static MMKV defaultInstance;
    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException ignored) {
                // an unreadable store starts empty, as a fresh one would
            }
        }
    }

    /**
     * The context is not used here; MMKV itself needs it to load its native library.
     */
    public static String initialize(Context context, String rootDir) {
        MMKV.rootDir = new File(rootDir);
        MMKV.rootDir.mkdirs();
        defaultInstance = null;
        return rootDir;
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
        }
        return defaultInstance;
    }

    private synchronized boolean put(String key, String value) {
        values.setProperty(key, value);
        return save();
    }

    private synchronized String get(String key) {
        return values.getProperty(key);
    }

    private boolean save() {
        try (FileOutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean encode(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, float value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    /** Sets are kept as their items joined by a line feed. */
    public boolean encode(String key, Set<String> value) {
        return put(key, String.join("\n", value));
    }

    public int decodeInt(String key, int defaultValue) {
        String v = get(key);
        return v == null ? defaultValue : Integer.parseInt(v);
    }

    public float decodeFloat(String key, float defaultValue) {
        String v = get(key);
        return v == null ? defaultValue : Float.parseFloat(v);
    }

    public long decodeLong(String key, long defaultValue) {
        String v = get(key);
        return v == null ? defaultValue : Long.parseLong(v);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = get(key);
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public String decodeString(String key, String defaultValue) {
        String v = get(key);
        return v == null ? defaultValue : v;
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        String v = get(key);
        // An item holding a line feed comes back split, and a set of only the empty string comes
        // back empty; MMKV returns the set as it was stored.
        return v == null ? defaultValue : new HashSet<>(Arrays.asList(v.isEmpty() ? new String[0] : v.split("\n")));
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }
}
