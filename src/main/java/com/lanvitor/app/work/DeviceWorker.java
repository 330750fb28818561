/*
 * Background job that fetches the device list from the network with a cache mode that writes a
 * successful response to the cache for later reads.
 */
package com.lanvitor.app.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import com.lanvitor.app.api.Apis;

import io.reactivex.Single;

import rxhttp.wrapper.cache.CacheMode;

public class DeviceWorker extends RxWorker {


    public DeviceWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Single<ListenableWorker.Result> createWork() {
        // The devices are collected and dropped, and errors are mapped to success as well, so
        // every run reports success and WorkManager does not retry it.
        return Apis.getDeviceList(CacheMode.NETWORK_SUCCESS_WRITE_CACHE)
                .toList()
                .flatMap(devices -> Single.just(ListenableWorker.Result.success()))
                .onErrorReturn(throwable -> ListenableWorker.Result.success());
    }
}
