/*
 * Application subclass that sets up process-wide libraries at start-up: pull-to-refresh defaults,
 * the server base address, the device Wi-Fi SDK and constants, and crash reporting. It also
 * provides WorkManager's configuration. On Android 14 and later it marks receivers registered
 * through the two-argument call as not exported.
 */
package com.lanvitor.app.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.lanvitor.app.base.ui.weight.AppRefreshHeader;
import com.lanvitor.base.application.BaseApplication;
import com.lanvitor.base.constants.CommonNetConstants;
import com.ixdania.library.constants.DeviceConstants;
import com.ixdania.library.wifi.SDKWifiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;

public class AppApplication extends BaseApplication implements Configuration.Provider {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate so the base class is set up first. The refresh defaults only
        // affect layouts created after this call.
        initRefresh();
        initNetUrl();
        initDevice();
        initBugly();
    }

    private void initDevice() {
        SDKWifiManager.init(this);
        // The Wi-Fi SDK and device constants both get the application context, so they can outlive
        // any activity.
        DeviceConstants.init(this);
    }

    private void initBugly() {
        // The debug flag comes from isDebug, which returns false here.
        CrashReport.initCrashReport(getApplicationContext(),"YOUR_BUGLY_APP_ID",isDebug());
    }

    private void initNetUrl() {
        // Read from the lanvitor.server system property, with a built-in default. It is stored in
        // a static field, so code that builds request URLs later reads this value.
        CommonNetConstants.SERVER_ADDRESS = System.getProperty("lanvitor.server", "http://cms.example");
    }

    private void initRefresh() {
        // Applied to every new layout: the drag moves the content at half speed, load-more is
        // turned off, and the footer follows the content when there is no more data.
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            layout.setDragRate(0.5f);
            layout.setEnableAutoLoadMore(false);
            layout.setEnableLoadMore(false);
            layout.setEnableFooterFollowWhenNoMoreData(true);
            layout.setEnableLoadMoreWhenContentNotFull(true);
        });
        // Every layout gets AppRefreshHeader unless it sets its own header.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new AppRefreshHeader(context));
    }

    /**
     * WorkManager starts on demand with this configuration, when AppWork first asks for it.
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // Uses the default WorkManager settings, with nothing customised.
        return new Configuration.Builder().build();
    }

    @Override
    public boolean isDebug() {
        // Always reports release mode, which also turns off debug output in crash reporting.
        return false;
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // On API 34 and later, registering a receiver for non-system broadcasts without an export
        // flag throws SecurityException. This override adds RECEIVER_NOT_EXPORTED, so existing
        // two-argument calls keep working.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return super.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            return super.registerReceiver(receiver, filter);
        }
    }
}
