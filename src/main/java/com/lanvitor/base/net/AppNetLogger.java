/*
 * A single OkHttp interceptor that passes each call on unchanged. When its switch is on, it writes
 * the method, url and status code to AppLogger after the response arrives.
 */
package com.lanvitor.base.net;

import androidx.annotation.NonNull;

import com.lanvitor.base.logger.AppLogger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each HTTP request and its answer through AppLogger while its switch is on.
 */
public class AppNetLogger implements Interceptor {
    private static final AppNetLogger instance = new AppNetLogger();

    /**
     * Off by default; a line appears only when this switch and AppLogger's own switch are both on.
     */
    private boolean netLogSwitch = false;

    public static AppNetLogger getInstance() {
        return instance;
    }

    public void setNetLogSwitch(boolean netLogSwitch) {
        this.netLogSwitch = netLogSwitch;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // The log line is written after proceed, so a call that throws IOException writes none,
        // and the exception goes on to the caller.
        Response response = chain.proceed(request);
        if (netLogSwitch) {
            // For example: "GET <url> -> 200".
            AppLogger.d(request.method() + " " + request.url() + " -> " + response.code());
        }
        return response;
    }
}
