/*
 * Stores app preferences under fixed keys in the shared key-value helper: the selected language,
 * the user token, a guide-seen flag and the last upgrade-check time. init builds the single
 * instance once, and getInstance throws until then. The constructor initializes the helper itself,
 * so CommonConstants must already hold its base path.
 */
package com.lanvitor.base.cache;

import android.content.Context;
import android.text.TextUtils;

import com.lanvitor.base.context.AppBaseContext;
import com.lanvitor.base.language.AppLanguageEnum;

public class AppBaseCache {
    private static AppBaseCache instance = null;

    private final AppMmkvHelper mmkvHelper;

    public static void init(Context context) {
        if (instance == null) {
            instance = new AppBaseCache(context);
        }
    }

    public static AppBaseCache getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("AppBaseCache not init");
        }
        return instance;
    }

    private AppBaseCache(Context context) {
        AppMmkvHelper.init(context);
        this.mmkvHelper = AppMmkvHelper.getInstance();
    }

    private final String KEY_APP_LANGUAGE = "APP_LANGUAGE";

    public AppLanguageEnum getAppLanguage() {
        String locale = mmkvHelper.getString(KEY_APP_LANGUAGE, "");
        // An empty value means no language was saved, so the language is derived from the system
        // locale instead.
        if (TextUtils.isEmpty(locale)) {
            // 从系统中获取一个语言版本
            String systemLanguage = AppBaseContext.getInstance().getAppContext().getResources().getConfiguration().locale.getLanguage();
            // The first enum whose language() equals the system language code is saved, so later
            // calls take the stored branch. When nothing matches, the default is returned without
            // being saved, and the system lookup repeats on the next call.
            for (int i = 0; i < AppLanguageEnum.values().length; i++) {
                AppLanguageEnum languageEnum = AppLanguageEnum.values()[i];
                if (languageEnum.language().equals(systemLanguage)) {
                    this.setAppLanguage(languageEnum);
                    return languageEnum;
                }
            }
            return AppLanguageEnum.getDefault();
        } else {
            // Stored values are matched against locale(), not language(). A stored string that
            // matches no enum falls back to the default.
            for (int i = 0; i < AppLanguageEnum.values().length; i++) {
                AppLanguageEnum languageEnum = AppLanguageEnum.values()[i];
                if (languageEnum.locale().equals(locale)) {
                    return languageEnum;
                }
            }
            return AppLanguageEnum.getDefault();
        }
    }

    public void setAppLanguage(AppLanguageEnum language) {
        mmkvHelper.putString(KEY_APP_LANGUAGE, language.locale());
    }

    private final String KEY_APP_USER_TOKEN = "APP_USER_TOKEN";

    public void setUserToken(String token) {
        mmkvHelper.putString(KEY_APP_USER_TOKEN, token);
    }

    public String getUserToken() {
        return mmkvHelper.getString(KEY_APP_USER_TOKEN, "");
    }

    private final String KEY_APP_IS_GUIDED = "APP_IS_GUIDED";

    public void setIsGuided() {
        mmkvHelper.putBoolean(KEY_APP_IS_GUIDED, true);
    }

    public boolean isGuided() {
        return mmkvHelper.getBoolean(KEY_APP_IS_GUIDED, false);
    }

    private final String KEY_APP_LAST_UPGRADE_CHECK = "APP_LAST_UPGRADE_CHECK";

    public void setLastCheck() {
        // Records the current time in epoch milliseconds; getLastCheck returns 0 if this was never
        // called.
        mmkvHelper.putLong(KEY_APP_LAST_UPGRADE_CHECK, System.currentTimeMillis());
    }

    public Long getLastCheck() {
        return mmkvHelper.getLong(KEY_APP_LAST_UPGRADE_CHECK, 0L);
    }
}
