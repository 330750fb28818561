/*
 * Gives the preview pager one page per media item: a video preview for video items and an image
 * preview for every other item. As a FragmentStatePagerAdapter, it creates pages on demand and
 * keeps only the saved state of pages that leave the retained range. It reads the list the
 * activity passed, so its count and positions follow that list.
 */
package com.lanvitor.app.ui.media;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixdania.library.media.datasource.MediaItem;

import java.util.List;

public class MediaPreviewPagerAdapter extends FragmentStatePagerAdapter {
    private List<MediaItem> dataList;

    public MediaPreviewPagerAdapter(FragmentManager fm, List<MediaItem> data) {
        super(fm);
        dataList = data;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        MediaItem mediaItem = dataList.get(position);
        if (mediaItem.isVideo()) {
            return VideoPreviewFragment.newInstance(mediaItem);
        } else {
            return ImagePreviewFragment.newInstance(mediaItem);
        }
    }


}
