package com.lanvitor.base.toast;

import android.content.Context;

/**
 * Keeps the application context for toasts; the app shows them through AppToasterManager.
 */
public class AppToastManager {
    private static final AppToastManager instance = new AppToastManager();

    private Context context;

    public static AppToastManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
