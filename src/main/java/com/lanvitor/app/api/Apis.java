/*
 * Fetches the device list and the firmware list from the server through RxHttp, then downloads the
 * files each entry points to into local cache paths before handing the list on. Each list emission
 * is split into its entries and processed one entry at a time with concatMap, so downloads run in
 * list order. Each entry is then mapped back to itself and collected with toList, so subscribers
 * get entities rather than file paths. A failed download ends the stream with an error instead of
 * emitting a partial list. Local file names are the MD5 of the remote URL, so the same URL always
 * maps to the same file.
 */
package com.lanvitor.app.api;

import android.text.TextUtils;

import com.lanvitor.app.entity.FirmwareInfo;
import com.lanvitor.app.entity.RemoteInfo;
import com.lanvitor.app.utils.DeviceNetworkUtils;
import com.lanvitor.base.constants.CommonConstants;
import com.ixdania.library.utils.CommonUtils;

import io.reactivex.Observable;

import java.util.List;

import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.param.RxHttp;

public class Apis {

    public static Observable<List<RemoteInfo>> getDeviceList(CacheMode cacheMode) {
        // While the phone is connected to the device, the caller's mode is overridden so the list
        // comes only from the cache and no list request is sent.
        if (DeviceNetworkUtils.isConnectDevice()) {
            cacheMode = CacheMode.ONLY_CACHE;
        }
        // flatMap turns each fetched list into a stream of logo downloads and rebuilds the list
        // from the entities once every logo has finished.
        return RxHttp.get("/api/product/device/mobile/list")
                .setCacheMode(cacheMode)
                .toObservableList(RemoteInfo.class)
                .flatMap(remoteInfos -> Observable.fromIterable(remoteInfos).concatMap(remoteInfo -> {
                    // Naming the file by the MD5 of the logo URL lets
                    // READ_CACHE_FAILED_REQUEST_NETWORK reuse an earlier download of the same
                    // logo.
                    String filePath = CommonConstants.getCacheFilePath(CommonUtils.md5(remoteInfo.getDeviceLogo()));
                    return RxHttp.get(remoteInfo.getDeviceLogo())
                            .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
                            .toDownloadObservable(filePath)
                            .map(s -> remoteInfo);
                }).toList().toObservable());
    }

    public static Observable<List<FirmwareInfo>> getFirmwareList(CacheMode cacheMode) {
        return RxHttp.get("/api/product/firmware/mobile/list")
                .setCacheMode(cacheMode)
                .toObservableList(FirmwareInfo.class)
                .concatMap(firmwareInfos -> Observable.fromIterable(firmwareInfos).concatMap(firmwareInfo -> {
                    // There are three cases: both files set, only the main file set, or no main
                    // file. A resources file without a main file falls to the last branch and is
                    // not downloaded.
                    if (!TextUtils.isEmpty(firmwareInfo.getFirmwareMainFile()) && !TextUtils.isEmpty(firmwareInfo.getFirmwareResourcesFile())) {
                        String mainPath = CommonConstants.getFirmwareFilePath(CommonUtils.md5(firmwareInfo.getFirmwareMainFile()));
                        String resPath = CommonConstants.getFirmwareFilePath(CommonUtils.md5(firmwareInfo.getFirmwareResourcesFile()));
                        // zip waits for both downloads and combines them into the single firmware
                        // entry. If either download fails, the whole list fails.
                        return Observable.zip(
                                RxHttp.get(firmwareInfo.getFirmwareMainFile())
                                        .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
                                        .toDownloadObservable(mainPath),
                                RxHttp.get(firmwareInfo.getFirmwareResourcesFile())
                                        .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
                                        .toDownloadObservable(resPath),
                                (s, s2) -> firmwareInfo
                        );
                    } else if (!TextUtils.isEmpty(firmwareInfo.getFirmwareMainFile())) {
                        String mainPath = CommonConstants.getFirmwareFilePath(CommonUtils.md5(firmwareInfo.getFirmwareMainFile()));
                        return RxHttp.get(firmwareInfo.getFirmwareMainFile())
                                .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
                                .toDownloadObservable(mainPath)
                                .map(s -> firmwareInfo);
                    } else {
                        // With no main file there is nothing to fetch, so the entry passes through
                        // unchanged.
                        return Observable.just(firmwareInfo);
                    }
                }).toList().toObservable());
    }
}
