/*
 * Pages through media items, building one fragment per item: video or image.
 */
package com.ixdania.library.media.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixdania.library.media.datasource.MediaItem;

import java.util.List;

public class PreviewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The caller's list itself, not a copy, so changes to it show in getCount and getItem.
     */
    private List<MediaItem> dataList;

    public PreviewPagerAdapter(@NonNull FragmentManager fm, List<MediaItem> mediaItems) {
        super(fm);
        this.dataList = mediaItems;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        MediaItem bean = dataList.get(position);
        // Videos get a VideoFragment and every other item an ImageFragment, each built from the
        // item through its arguments bundle.
        if (bean.isVideo()) {
            return VideoFragment.newInstance(bean);
        }
        return ImageFragment.newInstance(bean);
    }
}
