/*
 * Schedules two periodic background jobs with WorkManager, one running DeviceWorker and one
 * running FirmwareWorker. Each job repeats at the shortest period WorkManager allows, and runs
 * only when the device is online and neither battery nor storage is low. initWorker sets a static
 * flag on its first call, so later calls in the same process return at once.
 */
package com.lanvitor.app.work;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.lanvitor.base.context.AppBaseContext;

import java.util.concurrent.TimeUnit;

public class AppWork {

    private static boolean isInit = false;

    public static void initWorker() {
        if (isInit) {
            return;
        }
        isInit = true;

        // Charging is not required, and a job waits until the network, battery and storage
        // conditions all hold.
        Constraints deviceConstraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .setRequiresStorageNotLow(true)
                .setRequiresCharging(false)
                .build();

        Constraints firmwareConstraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .setRequiresStorageNotLow(true)
                .setRequiresCharging(false)
                .build();

        // MIN_PERIODIC_INTERVAL_MILLIS is the shortest period WorkManager accepts for periodic
        // work.
        PeriodicWorkRequest deviceWorkRequest = new PeriodicWorkRequest.Builder(DeviceWorker.class, PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
                .setConstraints(deviceConstraints)
                .build();

        PeriodicWorkRequest firmwareWorkRequest = new PeriodicWorkRequest.Builder(FirmwareWorker.class, PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
                .setConstraints(firmwareConstraints)
                .build();

        // WorkManager keeps periodic work across launches, so each is enqueued under a name and kept.
        WorkManager.getInstance(AppBaseContext.getInstance().getAppContext()).enqueueUniquePeriodicWork("DeviceWorker", ExistingPeriodicWorkPolicy.KEEP, deviceWorkRequest);
        // Distinct names keep the two jobs apart, and KEEP leaves an already scheduled job of that
        // name unchanged.
        WorkManager.getInstance(AppBaseContext.getInstance().getAppContext()).enqueueUniquePeriodicWork("FirmwareWorker", ExistingPeriodicWorkPolicy.KEEP, firmwareWorkRequest);
    }
}
