/*
 * Hosts the home screen, where a bottom menu of four items swaps one container between the device,
 * gallery, explore and settings fragments. Each fragment is created on first use and kept in a
 * field for reuse. When the activity is recreated, restoreFragmentInstance looks up the ones the
 * FragmentManager still holds under their tags and puts them back into the fields. onCreate does
 * this restore first, then builds the menu, selects its first item and starts the app's scheduled
 * work through AppWork.
 */
package com.lanvitor.app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanvitor.app.R;
import com.lanvitor.app.base.ui.view.BaseActivity;
import com.lanvitor.app.databinding.ActivityMainBinding;
import com.lanvitor.app.ui.main.DeviceFragment;
import com.lanvitor.app.ui.main.ExploreFragment;
import com.lanvitor.app.ui.main.SettingFragment;
import com.lanvitor.app.ui.media.GalleryFragment;
import com.lanvitor.app.view.MenuItem;
import com.lanvitor.app.view.MenuView;
import com.lanvitor.app.work.AppWork;
import com.lanvitor.base.logger.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页Activity
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    private static final String EXTRA_IS_HOME_ACT_DESTROY = "isHomeActDestroy";

    /**
     * 设备Fragment
     */
    private DeviceFragment deviceFragment;
    /**
     * 相册Fragment
     */
    private GalleryFragment galleryFragment;
    /**
     * 探索Fragment
     */
    private ExploreFragment exploreFragment;
    /**
     * 配置Fragment
     */
    private SettingFragment settingFragment;


    /**
     * Restoring runs before initMenu so the fragment fields already point at the restored
     * instances when the menu selects its first item.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 恢复fragment
        restoreFragmentInstance(savedInstanceState);
        // 初始化View
        initView();
        // 初始化菜单
        initMenu();
        // 启动work
        initWork();
    }

    /**
     * 启动work
     */
    private void initWork() {
        // 初始化app自动任务
        AppWork.initWorker();
    }


    /**
     * 初始化菜单
     */
    private void initMenu() {
        // 底部菜单
        List<MenuItem> menuItemList = new ArrayList<>();
        menuItemList.add(new MenuItem(R.string.string_main_menu_device, R.drawable.ic_main_menu_device));
        menuItemList.add(new MenuItem(R.string.string_main_menu_gallery, R.drawable.ic_main_menu_gallery));
        menuItemList.add(new MenuItem(R.string.string_main_menu_explore, R.drawable.ic_main_menu_explore));
        menuItemList.add(new MenuItem(R.string.string_main_menu_setting, R.drawable.ic_main_menu_setting));
        binding.mvMainMenu.setDefaultColor(getResources().getColor(R.color.color_common_menu_gray));
        binding.mvMainMenu.setBottomItem(menuItemList);
        binding.mvMainMenu.setBottomItemOnClickListener(new MenuView.BottomItemOnClickListener() {
            @Override
            public void bottomItemOnClick(View view, int position, MenuItem menuItem) {
                // Positions follow the order the items were added above: 0 device, 1 gallery, 2
                // explore, 3 settings. Any other position does nothing.
                if (position == 0) {
                    switchDeviceFragment();
                } else if (position == 1) {
                    // A tap on the menu never asks the gallery to scroll to its first page.
                    switchGalleryFragment(false);
                } else if (position == 2) {
                    switchExploreFragment();
                } else if (position == 3) {
                    switchSettingFragment();
                }
            }
        });
        // Selects the device item at start-up with true as the second argument, while the public
        // setShowIndex below passes false.
        binding.mvMainMenu.setShowIndex(0, true);
    }

    /**
     * 设置主页Fragment
     *
     * @param index
     */
    public void setShowIndex(int index) {
        // Other code can select a bottom item by the same positions 0 to 3 used in the click
        // listener.
        binding.mvMainMenu.setShowIndex(index, false);
    }

    /**
     * 显示相册Fragment
     *
     * @param isScroll 是否定位到第一页
     */
    public void switchGalleryFragment(boolean isScroll) {
        // On first creation the scroll request goes in as the KEY_NEED_SCROLL argument. Once the
        // fragment exists, toScroll is called directly, and only when isScroll is true.
        if (galleryFragment == null) {
            galleryFragment = new GalleryFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_NEED_SCROLL", isScroll);
            galleryFragment.setArguments(bundle);
        } else {
            if (isScroll) {
                galleryFragment.toScroll();
            }
        }
        // This tag must match the one restoreFragmentInstance looks up, or a recreated activity
        // will not find the fragment.
        switchFragment(binding.flContainer.getId(), galleryFragment, "GalleryFragment");
    }

    /**
     * 显示设备Fragment
     */
    public void switchDeviceFragment() {
        // Created once and reused on later switches, like the other three fragments.
        if (deviceFragment == null) {
            deviceFragment = new DeviceFragment();
        }
        switchFragment(binding.flContainer.getId(), deviceFragment, "DeviceFragment");
    }

    /**
     * 显示探索Fragment
     */
    public void switchExploreFragment() {
        if (exploreFragment == null) {
            exploreFragment = new ExploreFragment();
        }
        switchFragment(binding.flContainer.getId(), exploreFragment, "ExploreFragment");
    }

    /**
     * 显示配置Fragment
     */
    public void switchSettingFragment() {
        if (settingFragment == null) {
            settingFragment = new SettingFragment();
        }
        switchFragment(binding.flContainer.getId(), settingFragment, "SettingFragment");
    }

    /**
     * 恢复缓存Fragment
     *
     * @param savedInstanceState
     */
    private void restoreFragmentInstance(Bundle savedInstanceState) {
        // A null bundle means a fresh start, so the fields stay null and each fragment is created
        // on first use.
        if (savedInstanceState == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // These tags match the ones the switch methods pass to switchFragment.
        Fragment savedDeviceFragment = fragmentManager.findFragmentByTag("DeviceFragment");
        Fragment savedGalleryFragment = fragmentManager.findFragmentByTag("GalleryFragment");
        Fragment savedExploreFragment = fragmentManager.findFragmentByTag("ExploreFragment");
        Fragment savedSettingFragment = fragmentManager.findFragmentByTag("SettingFragment");
        if (null != savedDeviceFragment) {
            deviceFragment = (DeviceFragment) savedDeviceFragment;
            AppLogger.d("deviceFragment restored");
        }
        if (null != savedGalleryFragment) {
            galleryFragment = (GalleryFragment) savedGalleryFragment;
            AppLogger.d("galleryFragment restored");
        }
        if (null != savedExploreFragment) {
            exploreFragment = (ExploreFragment) savedExploreFragment;
            AppLogger.d("savedExploreFragment restored");
        }
        if (null != savedSettingFragment) {
            settingFragment = (SettingFragment) savedSettingFragment;
            AppLogger.d("savedSettingFragment restored");
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default back handling never runs and backHome
        // handles the press instead.
        backHome();
    }

    /**
     * 初始化视图
     */
    private void initView() {
    }
}
