/*
 * Fills the gallery pager one page at a time, keeping fragments and tab titles in two parallel
 * lists that share an index, so getItem and getPageTitle read the same page for a position.
 */
package com.lanvitor.app.ui.media;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery's pages with their tab titles, in the order they were added.
 */
public class MediaPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> fragmentTitleList = new ArrayList<>();

    public MediaPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Returns the live list, not a copy; only addFragment keeps it the same length as the title
     * list.
     */
    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    public List<String> getFragmentTitleList() {
        return fragmentTitleList;
    }

    /**
     * Adds to both lists together, so index i names the same page in each; a pager that is already
     * showing learns of new pages only through notifyDataSetChanged.
     */
    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        fragmentTitleList.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentTitleList.get(position);
    }
}
