package com.lanvitor.base.net;

import android.content.Context;

import com.lanvitor.base.constants.CommonConstants;
import com.lanvitor.base.constants.CommonNetConstants;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;

/**
 * Sets up the HTTP stack behind RxHttp: the timeouts, the net logger, the response cache and the
 * server address that relative urls get, read at request time.
 */
public class AppNetClient {
    private static final AppNetClient instance = new AppNetClient();

    public static AppNetClient getInstance() {
        return instance;
    }

    public void init(Context context) {
        long timeout = CommonConstants.getNetTimeoutValue();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .addInterceptor(AppNetLogger.getInstance())
                .build();
        RxHttpPlugins.init(client)
                .setCache(new File(CommonConstants.getNetCacheDir()), CommonConstants.getNetCacheSize())
                .setDefaultDomain(() -> CommonNetConstants.SERVER_ADDRESS);
    }
}
