/*
 * Shows the system splash screen, fades it out over one second, spins a progress icon, and fetches
 * the device list to decide when to leave. Whether the request succeeds or fails, moveToNext opens
 * MainActivity if the guide has been seen and GuidActivity otherwise, then closes this screen. The
 * request is tied to this activity's lifecycle through RxLife.
 */
package com.lanvitor.app.ui.guid;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;

import com.lanvitor.app.R;
import com.lanvitor.app.api.Apis;
import com.lanvitor.app.base.ui.view.BaseActivity;
import com.lanvitor.app.databinding.ActivitySplashBinding;
import com.lanvitor.app.entity.RemoteInfo;
import com.lanvitor.app.ui.MainActivity;
import com.lanvitor.base.cache.AppBaseCache;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import java.util.List;

import rxhttp.wrapper.cache.CacheMode;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    /**
     * The what code of the Handler message that starts the spinner.
     */
    private static final int MESSAGE_START_PROGRESS_ANIM = 0;

    private SplashScreen splashScreen;
    private boolean isNeedWaitProgress = false;
    /**
     * Bound to the main looper so that startProgressAnim changes views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_START_PROGRESS_ANIM) {
                startProgressAnim();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The splashscreen library requires installSplashScreen to be called before
        // super.onCreate, which is why this line comes first.
        splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        // Success and error both lead to moveToNext, and the returned list is not read here. The
        // request only decides when the screen is left.
        Apis.getDeviceList(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .as(RxLife.as(SplashActivity.this))
                .subscribe(new Consumer<List<RemoteInfo>>() {
                    @Override
                    public void accept(List<RemoteInfo> remoteInfos) throws Exception {
                        moveToNext();
                    }
                }, e -> moveToNext());
    }

    private void initView() {
        if (splashScreen != null) {
            splashScreen.setOnExitAnimationListener(new SplashScreen.OnExitAnimationListener() {
                @Override
                public void onSplashScreenExit(SplashScreenViewProvider splashScreenViewProvider) {
                    AlphaAnimation animation = new AlphaAnimation(1f, 0f);
                    animation.setDuration(1000);
                    // Keeps the view fully transparent after the fade ends, until the delayed
                    // remove takes it away.
                    animation.setFillAfter(true);
                    splashScreenViewProvider.getView().startAnimation(animation);
                    // The faded view is taken off the screen once the fade is over.
                    splashScreenViewProvider.getView().postDelayed(splashScreenViewProvider::remove, animation.getDuration());
                }
            });
        }
        // Sent as a message, so the spinner starts on a later pass of the main loop rather than
        // inside onCreate.
        handler.sendEmptyMessage(MESSAGE_START_PROGRESS_ANIM);
    }

    private void startProgressAnim() {
        Animation anim = AnimationUtils.loadAnimation(context(), R.anim.rotate_anim);
        binding.ivSplashProgress.startAnimation(anim);
        binding.ivSplashProgress.setVisibility(View.VISIBLE);
    }

    public void moveToNext() {
        // GuidActivity.moveToNext sets this flag, so once the guide has been finished or skipped,
        // the guide screen is bypassed.
        if (AppBaseCache.getInstance().isGuided()) {
            startActivity(MainActivity.class);
        } else {
            startActivity(GuidActivity.class);
        }
        finish();
    }
}
