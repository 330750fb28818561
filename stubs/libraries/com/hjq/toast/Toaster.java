// Replacement for Toaster (not served here): shows a real Android toast with the given text, duration
// and style (the style given to init when a toast names none), always on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToastStyle;
import com.hjq.toast.style.BlackToastStyle;

public final class Toaster {
    private static Application application;
    private static IToastStyle<?> defaultStyle = new BlackToastStyle();

    private Toaster() {
    }

    public static void init(Application app, IToastStyle<?> style) {
        application = app;
        defaultStyle = style;
    }

    public static void show(ToastParams params) {
        if (application == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
        IToastStyle<?> style = params.style != null ? params.style : defaultStyle;
        Runnable show = () -> {
            Toast toast = Toast.makeText(application, params.text, params.duration);
            View view = style.createView(application);
            if (view instanceof TextView) {
                ((TextView) view).setText(params.text);
            }
            toast.setView(view);
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
