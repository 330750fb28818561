/*
 * Shows every toast: init registers the application with Toaster in the white style, then the show
 * methods turn string resources into text through the stored application and pass text and length
 * to Toaster. init has to run first; until then context is null, and the resource overloads throw
 * NullPointerException.
 */
package com.lanvitor.base.toast;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.hjq.toast.ToastParams;
import com.hjq.toast.Toaster;

/**
 * Shows the app's toasts through Toaster, in the white style.
 */
public class AppToasterManager {
    private static final AppToasterManager instance = new AppToasterManager();

    private Context context;

    public static AppToasterManager getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.context = application;
        Toaster.init(application, new WhiteToastStyle());
    }

    public void showShort(int resId) {
        show(context.getString(resId), Toast.LENGTH_SHORT);
    }

    public void showShort(CharSequence message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public void showLong(int resId) {
        show(context.getString(resId), Toast.LENGTH_LONG);
    }

    public void showLong(CharSequence message) {
        show(message, Toast.LENGTH_LONG);
    }

    private void show(CharSequence message, int duration) {
        // Each toast gets a fresh ToastParams, so no setting from one call carries into the next.
        ToastParams params = new ToastParams();
        params.text = message;
        params.duration = duration;
        Toaster.show(params);
    }
}
