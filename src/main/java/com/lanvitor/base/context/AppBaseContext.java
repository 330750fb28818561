package com.lanvitor.base.context;

import android.content.Context;

/**
 * Holds the application context for code that has none of its own. init runs first in
 * BaseApplication.onCreate; getInstance throws IllegalArgumentException before that.
 */
public class AppBaseContext {
    private static AppBaseContext instance = null;

    private final Context appContext;

    public static void init(Context context) {
        if (instance == null) {
            instance = new AppBaseContext(context.getApplicationContext());
        }
    }

    public static AppBaseContext getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("AppBaseContext not init");
        }
        return instance;
    }

    private AppBaseContext(Context context) {
        this.appContext = context;
    }

    public Context getAppContext() {
        return appContext;
    }
}
