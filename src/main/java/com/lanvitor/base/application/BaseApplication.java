/*
 * Runs the app-wide setup once in onCreate, calling each library's static or singleton init with
 * this application in a fixed sequence. isDebug is left to subclasses, so network logging follows
 * the build type. The sequence matters: the context holder and the directory paths must exist
 * before the cache is built, because its storage folder and its language lookup depend on them.
 */
package com.lanvitor.base.application;

import android.content.IntentFilter;

import androidx.multidex.MultiDexApplication;

import com.lanvitor.base.cache.AppBaseCache;
import com.lanvitor.base.constants.CommonConstants;
import com.lanvitor.base.context.AppBaseContext;
import com.lanvitor.base.imageloader.AppImageLoader;
import com.lanvitor.base.imageloader.glide.GlideLoaderStrategy;
import com.lanvitor.base.language.AppLanguageHelper;
import com.lanvitor.base.logger.AppLogger;
import com.lanvitor.base.net.AppNetClient;
import com.lanvitor.base.net.AppNetLogger;
import com.lanvitor.base.toast.AppToastManager;
import com.lanvitor.base.toast.AppToasterManager;
import com.lanvitor.base.utils.AppNetworkUtils;

public abstract class BaseApplication extends MultiDexApplication {
    /**
     * A single receiver instance, created with the application, is registered for the language
     * action in initLanguage.
     */
    private final AppLanguageHelper.LanguageReceiver languageReceiver = new AppLanguageHelper.LanguageReceiver();

    @Override
    public void onCreate() {
        super.onCreate();
        initContext();
        // This must run before initCache. The key-value store folder is built from the base file
        // path set here, and until then that path is null, so the folder path would start with
        // "null".
        initCommon();
        initCache();
        initImageLoader();
        initLogger();
        initNetWork();
        initNetClient();
        initLanguage();
        initToast();
    }

    private void initToast() {
        AppToastManager.getInstance().init(this);
        AppToasterManager.getInstance().init(this);
    }

    private void initNetWork() {
        AppNetworkUtils.init(this);
    }

    private void initLogger() {
        AppLogger.init();
        AppLogger.getConfig().setGlobalTag("NetLogger");
        AppLogger.getConfig().setLogSwitch(true);

        // Network logging is on only when the subclass reports a debug build, while general
        // logging is switched on in every case.
        AppNetLogger.getInstance().setNetLogSwitch(this.isDebug());
    }

    private void initNetClient() {
        AppNetClient.getInstance().init(this);
    }

    private void initImageLoader() {
        AppImageLoader.getInstance().init(this);
        AppImageLoader.getInstance().setImageLoader(new GlideLoaderStrategy());
    }

    private void initCache() {
        AppBaseCache.init(this);
    }

    private void initContext() {
        AppBaseContext.init(this);
    }

    private void initLanguage() {
        AppLanguageHelper.checkLanguage(this);

        IntentFilter persistenceFilter = new IntentFilter("APP_LANGUAGE_RECEIVER");
        this.registerReceiver(languageReceiver, persistenceFilter);
    }

    private void initCommon() {
        CommonConstants.init(this);
    }

    public abstract boolean isDebug();

}
