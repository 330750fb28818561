package com.lanvitor.base.language;

import androidx.annotation.StringRes;

import com.lanvitor.base.R;

import java.util.Locale;

/**
 * The UI languages, in the order the language screen shows them. language() is matched against
 * the system language, locale() is the value stored, and res() names the language.
 */
public enum AppLanguageEnum {
    ENGLISH("en", "en", R.string.string_language_english),
    CHINESE("zh", "zh_CN", R.string.string_language_chinese);

    private final String language;
    private final String locale;
    private final int res;

    AppLanguageEnum(String language, String locale, @StringRes int res) {
        this.language = language;
        this.locale = locale;
        this.res = res;
    }

    public String language() {
        return language;
    }

    public String locale() {
        return locale;
    }

    @StringRes
    public int res() {
        return res;
    }

    public Locale toLocale() {
        String[] parts = locale.split("_");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    public static AppLanguageEnum getDefault() {
        return ENGLISH;
    }
}
