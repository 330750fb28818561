/*
 * Shows a web page in this fragment with a spinning progress image until the first load finishes
 * or fails. Back presses step through the page's history before they are passed on to the
 * activity. The page reloads each time the fragment is shown again after being hidden.
 */
package com.lanvitor.app.ui.main;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvitor.app.R;
import com.lanvitor.app.base.ui.view.BaseFragment;
import com.lanvitor.app.databinding.FragmentExploreBinding;

public class ExploreFragment extends BaseFragment<FragmentExploreBinding> {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMenu();
        initView();
    }

    private void initMenu() {
        createToolBar(R.string.string_main_menu_explore, false, false);
    }

    private void initView() {
        WebView wvExplore = binding.wvExplore;
        WebSettings webSettings = wvExplore.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // The client is set before loadUrl so the finish and error callbacks are in place to hide
        // the spinner and reveal the page.
        wvExplore.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.wvExplore.setVisibility(View.VISIBLE);
                binding.flProgress.setVisibility(View.GONE);
                stopProgress();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // An error is handled like a finished load, so a failed page still replaces the
                // spinner.
                binding.wvExplore.setVisibility(View.VISIBLE);
                binding.flProgress.setVisibility(View.GONE);
                stopProgress();
            }
        });

        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(true);
        //设置使用内置的缩放控件，若为false，则该WebView不可缩放 
        webSettings.setBuiltInZoomControls(false);
        //设置在加载网页时不放大或缩小以适配屏幕大小 
        webSettings.setLoadWithOverviewMode(false);
        //设置在加载网页时不放大或缩小以适配屏幕大小 
        webSettings.setUseWideViewPort(false);
        wvExplore.setScrollContainer(false);
        //显示垂直方向的scrollBar
        wvExplore.setVerticalScrollBarEnabled(true);
        //隐藏水平方向的scrollBar
        wvExplore.setHorizontalScrollBarEnabled(false);

        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // setMixedContentMode exists only from API 21, which is why the version check is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        wvExplore.loadUrl("https://explore.example");

        // The callback is enabled from creation, so it takes back presses ahead of the activity's
        // default handling while the view exists.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (binding.wvExplore.canGoBack()) {
                    binding.wvExplore.goBack();
                } else {
                    // The callback removes itself before forwarding. Otherwise the activity's
                    // onBackPressed would route the press back into this same callback.
                    this.remove();
                    getActivity().onBackPressed();
                }
            }
        };
        // The callback is tied to the view lifecycle owner, so it is dropped when the fragment's
        // view is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);
        // The rotation starts after loadUrl, and stopProgress in the client callbacks clears it.
        startProgress();
    }

    private void startProgress() {
        Animation animation = AnimationUtils.loadAnimation(context(), R.anim.rotate_anim);
        binding.ivProgress.startAnimation(animation);
    }

    private void stopProgress() {
        binding.ivProgress.clearAnimation();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloading here refreshes the page each time the fragment becomes visible again.
            binding.wvExplore.reload();
        }
    }

}
