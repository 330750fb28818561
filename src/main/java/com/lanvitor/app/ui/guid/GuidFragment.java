/*
 * Shows one guide page. It reads an icon and a text resource id from its arguments and puts them
 * into the bound image and text views, with the image drawn with rounded corners.
 */
package com.lanvitor.app.ui.guid;

import android.os.Bundle;
import android.view.View;

import com.lanvitor.app.base.ui.view.BaseFragment;
import com.lanvitor.app.databinding.FragmentGuidItemBinding;
import com.lanvitor.base.imageloader.AppImageLoader;

public class GuidFragment extends BaseFragment<FragmentGuidItemBinding> {
    public static final String KEY_ICON = "KEY_ICON";
    public static final String KEY_DESC = "KEY_DESC";
    private int icon;
    private int desc;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run before initView, because initView uses the ids that initData copies
        // out of the arguments.
        initData();
        initView();
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            icon = arguments.getInt(KEY_ICON);
            desc = arguments.getInt(KEY_DESC);
        }
    }

    private void initView() {
        AppImageLoader.load(icon).round().into(binding.ivGuildItemIcon);
        binding.tvGuildItemDesc.setText(desc);
    }
}
