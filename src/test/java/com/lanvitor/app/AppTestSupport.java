package com.lanvitor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.ViewFlipper;

import com.lanvitor.app.api.Apis;
import com.lanvitor.app.entity.DeviceConnected;
import com.lanvitor.app.ui.MainActivity;
import com.lanvitor.stubs.CloudServer;
import com.lanvitor.stubs.DeviceServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWifiInfo;
import rxhttp.wrapper.cache.CacheMode;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Properties;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the cloud stand-in, waiting for the app's background work, and the end of
 * the app's "process" after each test. Robolectric keeps static fields between tests in one JVM,
 * where a real device starts every process afresh, so the app's process-wide singletons are cleared.
 */
public abstract class AppTestSupport {
    private static CloudServer cloud;

    protected static synchronized void startCloud() throws IOException {
        if (cloud == null) {
            cloud = new CloudServer(CloudServer.DEFAULT_PORT, Paths.get("stubs/cloud")).start();
        }
    }

    protected static synchronized void stopCloud() {
        if (cloud != null) {
            cloud.stop();
            cloud = null;
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper, a frame at a time, until the condition holds, letting background threads
     * post to it.
     */
    protected static void waitFor(BooleanSupplier condition) {
        waitFor(condition, 20000);
    }

    protected static void waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Frames wait for the clock, as on a device: Robolectric's default runs each frame at once, so
     * the app's endless spinners would never let the main looper go idle.
     */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Lets a few frames pass: layout, and the first steps of animations. */
    protected static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected DeviceServer device;

    protected static Properties deviceConfig(String name) throws IOException {
        Properties config = new Properties();
        try (FileInputStream in = new FileInputStream("stubs/device/" + name)) {
            config.load(in);
        }
        return config;
    }

    /** The phone joins the device's Wi-Fi: only the address the app reads changes, no traffic. */
    protected static void joinWifi(String address) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName(address));
        shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** The cloud lists in the cache, as the splash screen and the workers leave them. */
    protected static void fillCloudCache() throws Exception {
        startCloud();
        Apis.getDeviceList(CacheMode.NETWORK_SUCCESS_WRITE_CACHE).blockingFirst();
        Apis.getFirmwareList(CacheMode.NETWORK_SUCCESS_WRITE_CACHE).blockingFirst();
    }

    /** MainActivity connected to the device stand-in with the given configuration. */
    protected MainActivity connect(Properties config, String wifiAddress) throws Exception {
        device = new DeviceServer(config).start();
        joinWifi(wifiAddress);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewFlipper flipper = main.findViewById(R.id.vl_device_content);
        waitFor(() -> flipper.getDisplayedChild() == 1 && DeviceConnected.isConnected);
        return main;
    }

    /** Ends the app's process: as at a restart, the next Application.onCreate starts afresh. */
    @After
    public void endProcess() throws Exception {
        if (device != null) {
            device.stop();
            device = null;
        }
        Object socketClient = get("com.ixdania.library.socket.SocketClient", "mInstance");
        if (socketClient != null) {
            Method stop = socketClient.getClass().getDeclaredMethod("stopSocket");
            stop.setAccessible(true);
            stop.invoke(socketClient);
        }
        String[][] fields = {
                {"com.lanvitor.base.context.AppBaseContext", "instance"},
                {"com.lanvitor.base.cache.AppBaseCache", "instance"},
                {"com.lanvitor.base.cache.AppMmkvHelper", "instance"},
                {"com.lanvitor.base.cache.AppMmkvHelper", "mmkv"},
                {"com.ixdania.library.socket.SocketClient", "mInstance"},
                {"com.ixdania.library.socket.SocketUpgrade", "mInstance"},
                {"com.ixdania.library.socket.SocketUpgradeCheck", "mInstance"},
                {"com.ixdania.library.socket.SocketUpgradeCheck1", "mInstance"},
                {"com.ixdania.library.media.datasource.ftp.FtpMediaStore", "instance"},
                {"com.ixdania.library.wifi.SDKWifiManager", "onWifiStateChangedListeners"},
                {"com.lanvitor.app.utils.MediaRecordUtils", "mInstance"},
                {"com.lanvitor.app.ui.media.MediaPreviewActivity", "onMediaActionListener"},
                {"com.lanvitor.app.entity.DeviceConnected", "deviceConfig"},
                {"com.lanvitor.app.entity.DeviceConnected", "remoteInfo"},
                {"com.lanvitor.app.entity.DeviceConnected", "firmwareInfo"},
                {"androidx.work.impl.WorkManagerImpl", "sDefaultInstance"},
                {"androidx.work.impl.WorkManagerImpl", "sDelegatedInstance"},
        };
        for (String[] f : fields) {
            set(f[0], f[1], null);
        }
        set("com.lanvitor.app.work.AppWork", "isInit", false);
        set("com.lanvitor.app.entity.DeviceConnected", "isConnected", false);
        set("com.lanvitor.app.entity.DeviceConnected", "upgradeStatus", 0);
        set("com.ixdania.library.wifi.WifiBroadcastReceiver", "isWifiConnected", false);
        set("com.ixdania.library.device.Config", "WIFI_CONNECT_DEVICE_TYPE", "");
    }

    /** A restart of the app within one test: the process ends and the application starts again. */
    protected void restartApp() throws Exception {
        endProcess();
        app().onCreate();
    }

    private static Field field(String className, String name) throws Exception {
        Field field = Class.forName(className).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object get(String className, String name) throws Exception {
        return field(className, name).get(null);
    }

    private static void set(String className, String name, Object value) throws Exception {
        field(className, name).set(null, value);
    }
}
