package com.lanvitor.base.language;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.lanvitor.base.cache.AppBaseCache;
import com.lanvitor.base.context.AppBaseContext;

import java.util.Locale;

/**
 * Applies the stored UI language to resources, and switches it.
 */
public class AppLanguageHelper {

    /**
     * Updates the context's own resources in place and returns a context configured for the
     * stored language, for attachBaseContext.
     */
    @SuppressWarnings("deprecation")
    public static Context checkLanguage(Context context) {
        Locale locale = AppBaseCache.getInstance().getAppLanguage().toLocale();
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }

    /**
     * Stores the language, tells the application to re-localise, and restarts the UI at the named
     * activity in a new task.
     */
    public static void setAppLanguage(AppLanguageEnum language, String activityClassName) {
        Context context = AppBaseContext.getInstance().getAppContext();
        AppBaseCache.getInstance().setAppLanguage(language);
        context.sendBroadcast(new Intent("APP_LANGUAGE_RECEIVER").setPackage(context.getPackageName()));
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, activityClassName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static class LanguageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkLanguage(context.getApplicationContext());
        }
    }
}
