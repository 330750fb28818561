/*
 * Exercises the device list screen and the two background workers against a local HTTP server that
 * each test switches on and off with startCloud and stopCloud. The list test opens the list from
 * the device page's toolbar, pulls to refresh with the server up and then down, and checks that
 * the cached rows survive. The worker test runs DeviceWorker and FirmwareWorker directly, as
 * WorkManager would, and checks the cache and the downloaded files. Both tests rely on the server
 * state changing between steps, so the order of the start and stop calls inside each test matters.
 */
package com.lanvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.lanvitor.app.api.Apis;
import com.lanvitor.app.entity.FirmwareInfo;
import com.lanvitor.app.entity.RemoteInfo;
import com.lanvitor.app.ui.MainActivity;
import com.lanvitor.app.ui.main.DeviceFragment;
import com.lanvitor.app.ui.main.DeviceListFragment;
import com.lanvitor.app.work.DeviceWorker;
import com.lanvitor.app.work.FirmwareWorker;
import com.lanvitor.base.constants.CommonConstants;
import com.ixdania.library.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import rxhttp.wrapper.cache.CacheMode;

/** Jobs 8 and 15: the device list screen and the two background workers, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudTest extends AppTestSupport {

    /**
     * Returns the first fragment that is not hidden, which these tests treat as the page on
     * screen; returns null if every fragment is hidden.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f;
        }
        return null;
    }

    /** A pull on the list: what SwipeRefreshLayout does when the finger lets go past the trigger. */
    private static void pull(SwipeRefreshLayout layout) {
        // setRefreshing alone does not notify the listener. The test therefore turns the spinner
        // on itself, then calls the listener read from SwipeRefreshLayout's private mListener
        // field, in the same order a real release past the trigger produces.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    @Test
    public void deviceListShowsCacheThenRefreshesFromServer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        frames();
        main.findViewById(R.id.weight_toolbar_iv_right).performClick();
        frames();
        assertTrue(shown(main) instanceof DeviceListFragment);
        RecyclerView list = main.findViewById(R.id.rv_device_list);
        SwipeRefreshLayout refresh = main.findViewById(R.id.srl_device_list);
        assertEquals(0, list.getAdapter().getItemCount()); // nothing cached yet

        startCloud();
        pull(refresh);
        // Two rows and a stopped indicator together show that the response arrived and the refresh
        // finished. Waiting on the count alone could pass before the spinner is cleared.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && !refresh.isRefreshing());

        // the server down: the refresh falls back to the cache, and the indicator stops
        stopCloud();
        pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        // A count of 2 shows that the failed request fell back to the cached rows instead of
        // emptying the list.
        assertEquals(2, list.getAdapter().getItemCount());

        // the list's own back icon (the device page's help icon has the same id)
        shown(main).requireView().findViewById(R.id.weight_toolbar_iv_right).performClick();
        frames();
        assertTrue(shown(main) instanceof DeviceFragment);
    }

    /** Runs one worker's job as WorkManager would, on WorkManager's own executors. */
    private static ListenableWorker.Result run(Class<? extends RxWorker> type) throws Exception {
        // Builds WorkerParameters by hand from the live WorkManagerImpl so the worker's chain runs
        // on the configured executors. It uses a random id, empty input data, no tags, zero run
        // attempts and generation, and null progress and foreground updaters.
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(app());
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, workManager.getConfiguration().getExecutor(),
                workManager.getWorkTaskExecutor(), workManager.getConfiguration().getWorkerFactory(), null, null);
        RxWorker worker = type.getConstructor(Context.class, WorkerParameters.class).newInstance(app(), parameters);
        // createWork gives the worker's Single, and blockingGet waits for it to finish. The result
        // and its side effects, the cache and the files, are therefore in place before the
        // assertions run.
        return worker.createWork().blockingGet();
    }

    @Test
    public void workersFillTheCacheAndFilesAndSucceedWithTheServerDown() throws Exception {
        // The expected paths are keyed by the md5 of each file's URL on the local server, so the
        // test derives the same paths before any worker runs.
        File firmware = new File(CommonConstants.getFirmwareFilePath(CommonUtils.md5("http://127.0.0.1:18080/files/a1-main-210.bin")));
        File logo = new File(CommonConstants.getCacheFilePath(CommonUtils.md5("http://127.0.0.1:18080/files/logo-l2.png")));
        stopCloud();
        assertEquals(ListenableWorker.Result.success(), run(DeviceWorker.class));
        assertEquals(ListenableWorker.Result.success(), run(FirmwareWorker.class));
        // With the server down, both workers still report success but write neither file.
        assertFalse(firmware.exists() || logo.exists());

        startCloud();
        assertEquals(ListenableWorker.Result.success(), run(DeviceWorker.class));
        assertEquals(ListenableWorker.Result.success(), run(FirmwareWorker.class));
        // The whole firmware body arrived: 150 * 1024 = 153600 bytes.
        assertEquals(150 * 1024, firmware.length());
        assertTrue(logo.isFile());
        // ONLY_CACHE reads without contacting the server, so these lists show what the workers
        // stored.
        List<FirmwareInfo> firmwares = Apis.getFirmwareList(CacheMode.ONLY_CACHE).blockingFirst();
        assertEquals(2, firmwares.size());
        assertTrue(firmwares.get(0).getResourcesFile().isFile());

        // the server down again: the cache stays as it was
        stopCloud();
        assertEquals(ListenableWorker.Result.success(), run(DeviceWorker.class));
        // Row 1 is still named Camera L2, which shows the failed run left the cached device list
        // as it was instead of clearing it.
        List<RemoteInfo> devices = Apis.getDeviceList(CacheMode.ONLY_CACHE).blockingFirst();
        assertEquals("Camera L2", devices.get(1).getDeviceName());
    }
}
