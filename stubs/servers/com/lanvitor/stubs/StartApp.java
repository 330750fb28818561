// The start of the app on this machine (stubs/start): starts the stand-ins the app talks to, then runs the
// app as Android would under Robolectric, the host here: the manifest's application, then its launcher
// activity and each screen it opens, until the screen settles. Prints the screen reached and writes a PNG
// of it to target/start-screen.png. Not a test: surefire runs it only when named (-Dtest=StartApp).
package com.lanvitor.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lanvitor.app.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        startCloud();
        device = DeviceServer.load("stubs/device/artosyn.properties").start();
        try {
            new DeviceMediaServer(Files.createTempDirectory("device-media")).withSampleMedia().start();
        } catch (Exception e) {
            System.out.println("device media not served (ports 80 and 21 need root): " + e);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Intent next = launcher.setClassName(app(), info.activityInfo.name);
        Activity screen = null;
        while (next != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            screen = Robolectric.buildActivity(type, next).setup().visible().get();
            System.out.println("screen: " + type.getSimpleName());
            Activity current = screen;
            long until = System.currentTimeMillis() + 5000;
            waitFor(() -> shadowOf(current).peekNextStartedActivity() != null || System.currentTimeMillis() > until);
            next = shadowOf(current).getNextStartedActivity();
        }
        for (int i = 0; i < 30; i++) frames();
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Files.createDirectories(Paths.get("target"));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("reached " + screen.getClass().getName() + "; picture in target/start-screen.png");
    }
}
