/*
 * Binds each device entry in a list row, showing its name as text and its logo as an image read
 * from the local cache directory.
 */
package com.lanvitor.app.ui.main;

import android.content.Context;

import com.lanvitor.app.base.ui.view.SingleRecyclerViewAdapter;
import com.lanvitor.app.databinding.ItemDeviceListBinding;
import com.lanvitor.app.entity.RemoteInfo;
import com.lanvitor.base.constants.CommonConstants;
import com.lanvitor.base.imageloader.AppImageLoader;
import com.ixdania.library.utils.CommonUtils;

public class DeviceListAdapter extends SingleRecyclerViewAdapter<RemoteInfo, ItemDeviceListBinding> {
    public DeviceListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindBinding(ItemDeviceListBinding binding, RemoteInfo data, int position) {
        // The image path is the cache file named by the MD5 of the logo value, so only a logo
        // already stored under that name can appear here.
        AppImageLoader.load(CommonConstants.getCacheFilePath(CommonUtils.md5(data.getDeviceLogo()))).into(binding.ivDeviceListLogo);
        binding.tvDeviceListName.setText(data.getDeviceName());
    }
}
