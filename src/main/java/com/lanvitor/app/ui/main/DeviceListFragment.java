/*
 * Shows the known devices in a vertical pull-to-refresh list. The first load after the view is
 * created reads only the cached device list. Each pull-to-refresh asks the network and falls back
 * to the cache if that fails. The toolbar's right icon swaps the container back to the fragment
 * tagged DeviceFragment.
 */
package com.lanvitor.app.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanvitor.app.R;
import com.lanvitor.app.api.Apis;
import com.lanvitor.app.base.ui.view.BaseActivity;
import com.lanvitor.app.base.ui.view.BaseFragment;
import com.lanvitor.app.databinding.FragmentDeviceListBinding;
import com.lanvitor.app.entity.RemoteInfo;
import com.lanvitor.app.view.SpacingItemDecoration;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.List;

import rxhttp.wrapper.cache.CacheMode;

public class DeviceListFragment extends BaseFragment<FragmentDeviceListBinding> {
    private DeviceListAdapter deviceListAdapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initData, because the result callback writes into the adapter
        // that initView creates.
        initView();
        initToolbar();
        initData(false);
    }

    private void initData(boolean isRefresh) {
        // RxLife.asOnMain delivers the result on the main thread and ends the subscription with
        // this fragment's lifecycle, so no callback reaches a view that is gone.
        Apis.getDeviceList(isRefresh ? CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE : CacheMode.ONLY_CACHE).as(RxLife.asOnMain(this)).subscribe(
                new Consumer<List<RemoteInfo>>() {
                    @Override
                    public void accept(List<RemoteInfo> deviceList) throws Exception {
                        // finishRefresh is called on success and on error alike, so the pull
                        // spinner stops in both outcomes.
                        binding.srlDeviceList.finishRefresh(true);
                        deviceListAdapter.setDatas(deviceList);
                    }
                }, e -> binding.srlDeviceList.finishRefresh(false));
    }

    private void initToolbar() {
        createToolBar(R.string.string_main_menu_device, false, false);
        addRightImageMenu(R.drawable.ic_menu_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity fragmentActivity = getActivity();
                // The switch happens only when the host is a BaseActivity; with any other host the
                // tap does nothing.
                if (fragmentActivity instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) fragmentActivity;
                    baseActivity.switchFragment(R.id.fl_container, baseActivity.getSupportFragmentManager().findFragmentByTag("DeviceFragment"), "DeviceFragment");
                }
            }
        });
    }

    private void initView() {
        deviceListAdapter = new DeviceListAdapter(context());
        binding.rvDeviceList.setLayoutManager(new LinearLayoutManager(context(), LinearLayoutManager.VERTICAL, false));
        binding.rvDeviceList.setAdapter(deviceListAdapter);
        binding.rvDeviceList.addItemDecoration(new SpacingItemDecoration(8, 24, 25, 24, 25, true));
        binding.srlDeviceList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull always takes the network-first path, unlike the cache-only first load.
                initData(true);
            }
        });
    }
}
