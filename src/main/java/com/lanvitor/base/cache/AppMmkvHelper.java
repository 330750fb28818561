/*
 * Wraps one MMKV store in typed get and put methods. init creates the single instance, which
 * initializes MMKV in a "mmkv" folder under the CommonConstants base path and keeps the default
 * store in a static field. getInstance throws IllegalArgumentException until init has run. Every
 * accessor checks the store field first, so a missing store gives fixed fallbacks instead of an
 * exception.
 */
package com.lanvitor.base.cache;

import android.content.Context;

import com.lanvitor.base.constants.CommonConstants;
import com.tencent.mmkv.MMKV;

import java.util.Set;

public class AppMmkvHelper {
    private static AppMmkvHelper instance = null;
    private static MMKV mmkv = null;

    /**
     * These fallbacks are used only when the store is null, and in that case the caller's defValue
     * is ignored.
     */
    private final Float DEFAULT_FLOAT = 0.0F;
    private final Integer DEFAULT_INTEGER = 0;
    private final Boolean DEFAULT_BOOLEAN = false;
    private final Long DEFAULT_LONG = 0L;
    private final String DEFAULT_STRING = "";

    public static void init(Context context) {
        if (instance == null) {
            instance = new AppMmkvHelper(context);
        }
    }

    public static AppMmkvHelper getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("AppMmkvHelper not init");
        }
        return instance;
    }

    private AppMmkvHelper(Context context) {
        // CommonConstants.init must have run first, since the folder path is built from its base
        // file path; the folder is created if it is missing.
        MMKV.initialize(context, CommonConstants.getFolderCacheDir("mmkv"));
        mmkv = MMKV.defaultMMKV();
    }

    public Integer getInt(String key, Integer defValue) {
        if (mmkv == null) {
            return DEFAULT_INTEGER;
        }
        // The boxed default is unboxed for MMKV's primitive parameter, so a null defValue throws
        // NullPointerException. The same holds for the float, long and boolean getters.
        return mmkv.decodeInt(key, defValue);
    }

    public Float getFloat(String key, Float defValue) {
        if (mmkv == null) {
            return DEFAULT_FLOAT;
        }
        return mmkv.decodeFloat(key, defValue);
    }

    public Long getLong(String key, Long defValue) {
        if (mmkv == null) {
            return DEFAULT_LONG;
        }
        return mmkv.decodeLong(key, defValue);
    }

    public Boolean getBoolean(String key, Boolean defValue) {
        if (mmkv == null) {
            return DEFAULT_BOOLEAN;
        }
        return mmkv.decodeBool(key, defValue);
    }

    public String getString(String key, String defValue) {
        if (mmkv == null) {
            return DEFAULT_STRING;
        }
        return mmkv.decodeString(key, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValue) {
        if (mmkv == null) {
            // Unlike the other getters, a missing store returns null here rather than a default.
            return null;
        }
        return mmkv.decodeStringSet(key, defValue);
    }

    public boolean putInt(String key, Integer value) {
        if (mmkv == null) {
            return false;
        }
        return mmkv.encode(key, value);
    }

    public boolean putFloat(String key, Float value) {
        if (mmkv == null) {
            return false;
        }
        return mmkv.encode(key, value);
    }

    public boolean putLong(String key, Long value) {
        if (mmkv == null) {
            return false;
        }
        return mmkv.encode(key, value);
    }

    public boolean putBoolean(String key, Boolean value) {
        if (mmkv == null) {
            return false;
        }
        return mmkv.encode(key, value);
    }

    public boolean putString(String key, String value) {
        if (mmkv == null) {
            return false;
        }
        return mmkv.encode(key, value);
    }

    public boolean putStringSet(String key, Set<String> values) {
        if (mmkv == null) {
            return false;
        }
        return mmkv.encode(key, values);
    }

    /**
     * Removes every key in the default store, including the language and user token kept by
     * AppBaseCache.
     */
    public void clearPreference() {
        if (mmkv == null) {
            return;
        }
        mmkv.clearAll();
    }
}
