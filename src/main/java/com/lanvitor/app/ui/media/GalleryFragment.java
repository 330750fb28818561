/*
 * Hosts a two-page gallery, one page for local media and one for device media, and drives a shared
 * select mode over whichever page is current. A toolbar toggle enters or leaves select mode.
 * Entering it locks the pager, shows a select-all checkbox, and opens a bottom GalleryMenuFragment
 * whose save, share and delete actions are forwarded to the current page. Pages and preview
 * screens report back through OnMediaActionListener, and each save, delete or share result ends
 * select mode and refreshes the current page. While its view exists, the gallery is registered as
 * MediaPreviewActivity's static listener, so preview screens act through it.
 */
package com.lanvitor.app.ui.media;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanvitor.app.R;
import com.lanvitor.app.base.ui.dialog.AppDialogBuilder;
import com.lanvitor.app.base.ui.view.BaseFragment;
import com.lanvitor.app.databinding.FragmentMediaBinding;
import com.ixdania.library.media.datasource.MediaItem;
import com.ixdania.library.media.ui.OnMediaActionListener;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends BaseFragment<FragmentMediaBinding> implements OnMediaActionListener, GalleryMenuFragment.OnMenuActionListener {
    private MediaPagerAdapter mediaPagerAdapter;
    private List<MediaViewFragment> viewFragmentList;
    /**
     * Whether the current page is in multi-select mode; changeCheckedView must be called after
     * each change for it to take effect.
     */
    private boolean isSelectedMode = false;
    /**
     * Tracks whether every item on the current page is selected; it picks the checkbox icon and is
     * reset to false each time select mode is entered.
     */
    private boolean isSelectAll = false;
    /**
     * Created on the first entry into select mode and then reused, so the listener and later
     * setSelectCount calls reach the same dialog.
     */
    private GalleryMenuFragment galleryMenuFragment;

    public final static String KEY_NEED_SCROLL = "KEY_NEED_SCROLL";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolBar();
        initView();
    }

    private void initToolBar() {
        createToolBar(R.string.string_main_menu_gallery, false, false);
    }

    /**
     * The single place where isSelectedMode is applied to the toolbar, the current page, the pager
     * and the menu, which is why every path that flips the flag calls it afterwards.
     */
    private void changeCheckedView() {
        // The right toolbar icon is re-added on each call so its image matches the mode; its click
        // flips the mode and re-enters this method.
        addRightImageMenu(isSelectedMode ? R.drawable.ic_menu_back : R.drawable.ic_menu_check, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSelectedMode = !isSelectedMode;
                changeCheckedView();
            }
        });
        MediaViewFragment mediaViewFragment = viewFragmentList.get(binding.vpPhoto.getCurrentItem());
        mediaViewFragment.onSelectModeChanged(isSelectedMode);
        if (isSelectedMode) {
            // While selecting, the pager cannot be swiped, so the selection stays on the page the
            // menu acts on.
            binding.vpPhoto.setCanScroll(false);
            if (galleryMenuFragment == null) {
                galleryMenuFragment = new GalleryMenuFragment();
                galleryMenuFragment.setOnMenuActionListener(this);
            }
            // Set on every entry, so the menu shows share only when the current page holds the
            // local media type.
            galleryMenuFragment.setShowMediaType(mediaViewFragment.getMediaType());
            galleryMenuFragment.show(getChildFragmentManager(), null);

        } else {

            binding.vpPhoto.setCanScroll(true);
            if (galleryMenuFragment != null) {
                galleryMenuFragment.dismiss();
            }

        }
        if (isSelectedMode) {
            binding.ivChecked.setVisibility(View.VISIBLE);
            // Select mode starts with the checkbox unchecked until a page reports otherwise
            // through onSelectChange.
            isSelectAll = false;
            updateSelectAllView();
        } else {
            binding.ivChecked.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The page list is filled before any listener is attached, because every callback indexes it
     * by the pager's current item.
     */
    private void initView() {
        mediaPagerAdapter = new MediaPagerAdapter(getChildFragmentManager());
        // Page 0 is local media and page 1 is device media. The adapter and viewFragmentList keep
        // the same order, so pager positions index viewFragmentList directly.
        MediaViewFragment localFragment = pageFragment(0);
        localFragment.setOnMediaActionListener(this);
        MediaViewFragment deviceFragment = pageFragment(1);
        deviceFragment.setOnMediaActionListener(this);
        viewFragmentList = new ArrayList<>();
        viewFragmentList.add(localFragment);
        viewFragmentList.add(deviceFragment);
        // Clearing first keeps the adapter at exactly these two pages.
        mediaPagerAdapter.getFragmentList().clear();
        mediaPagerAdapter.getFragmentTitleList().clear();
        mediaPagerAdapter.addFragment(localFragment, getString(R.string.string_device_gallery_local_title));
        mediaPagerAdapter.addFragment(deviceFragment, getString(R.string.string_device_gallery_device_title));
        binding.vpPhoto.setAdapter(mediaPagerAdapter);
        mediaPagerAdapter.notifyDataSetChanged();
        binding.tlPhoto.setupWithViewPager(binding.vpPhoto);
        // Switching pages drops select mode, which hides the menu, then refreshes the newly shown
        // page.
        binding.vpPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                isSelectedMode = false;
                changeCheckedView();
                viewFragmentList.get(position).onRefresh();
            }
        });

        // When the KEY_NEED_SCROLL argument is true, the gallery opens on the device page.
        if (getArguments() != null && getArguments().getBoolean(KEY_NEED_SCROLL, false)) {
            //滚动到设备
            binding.vpPhoto.setCurrentItem(1);
        }

        // Applies the initial unselected state: the check icon in the toolbar, a hidden checkbox
        // and a scrollable pager.
        changeCheckedView();

        // From here on, preview screens send their save and delete requests to this fragment;
        // onDestroyView removes the registration.
        MediaPreviewActivity.setOnMediaActionListener(this);

        binding.ivChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox alternates between selecting and deselecting every item on the
                // current page; the page then reports the result back through onSelectChange.
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    viewFragmentList.get(binding.vpPhoto.getCurrentItem()).onSelectAll();
                } else {
                    viewFragmentList.get(binding.vpPhoto.getCurrentItem()).deselectAll();
                }
                updateSelectAllView();

            }
        });
    }

    /**
     * After a restore the pager reuses the page that the fragment manager kept under the pager's
     * tag, so that page is returned; otherwise a new one.
     */
    private MediaViewFragment pageFragment(int position) {
        Fragment page = getChildFragmentManager().findFragmentByTag("android:switcher:" + binding.vpPhoto.getId() + ":" + position);
        return page instanceof MediaViewFragment ? (MediaViewFragment) page : MediaViewFragment.getInstance(position);
    }

    private void updateSelectAllView() {
        if (isSelectAll) {
            binding.ivChecked.setImageResource(R.drawable.ic_media_checked);
        } else {
            binding.ivChecked.setImageResource(R.drawable.ic_media_unchecked);
        }
    }


    @Override
    public void onDestroyView() {
        // Drops the static registration made in initView, unless a newer gallery has taken it.
        if (MediaPreviewActivity.onMediaActionListener == this) {
            MediaPreviewActivity.setOnMediaActionListener(null);
        }
        super.onDestroyView();
    }

    //切换到设备
    public void toScroll() {
        // If the pager actually moves, onPageSelected leaves select mode and refreshes the device
        // page.
        binding.vpPhoto.setCurrentItem(1);
    }

    /**
     * Called by a page whenever its selection changes: count enables or disables the menu buttons,
     * and isAll sets the checkbox icon.
     */
    @Override
    public void onSelectChange(boolean isAll, int count) {
        if (galleryMenuFragment != null) {
            galleryMenuFragment.setSelectCount(count);
        }
        this.isSelectAll = isAll;
        updateSelectAllView();
    }

    /**
     * A single-item save coming from a preview screen, carried out by the gallery's current page.
     */
    @Override
    public void onSave(MediaItem mediaItem) {
        viewFragmentList.get(binding.vpPhoto.getCurrentItem()).onSave(mediaItem);
    }

    /**
     * Shows a confirmation dialog in the preview screen's context. On confirm, the current page
     * deletes the item and, if that context is an Activity, the preview screen closes; cancel does
     * nothing.
     */
    @Override
    public void onDelete(Context context, final MediaItem mediaItem) {
        AppDialogBuilder.create(context)
                .withTitle(R.string.string_device_gallery_delete_hint)
                .withPositive(R.string.string_common_ensure, new AppDialogBuilder.OnPositiveClickListener() {
                    @Override
                    public void onClick(AppCompatDialog dialog) {
                        viewFragmentList.get(binding.vpPhoto.getCurrentItem()).onDelete(mediaItem);
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                })
                .withNegative(R.string.string_common_cancel, new AppDialogBuilder.OnNegativeClickListener() {
                    @Override
                    public void onClick(AppCompatDialog dialog) {

                    }
                })
                .buildAlert()
                .show();
    }

    /**
     * The save, delete and share result callbacks below all end select mode and refresh the
     * current page; the save and delete ones also show a short message.
     */
    @Override
    public void onSaveSuccess() {
        showShort(R.string.string_device_gallery_save_success);
        isSelectedMode = false;
        changeCheckedView();
        //刷新
        viewFragmentList.get(binding.vpPhoto.getCurrentItem()).onRefresh();
    }

    @Override
    public void onSaveError() {
        showShort(R.string.string_device_gallery_save_failed);
        isSelectedMode = false;
        changeCheckedView();
        //刷新
        viewFragmentList.get(binding.vpPhoto.getCurrentItem()).onRefresh();
    }

    @Override
    public void onDeleteSuccess() {
        showShort(R.string.string_device_gallery_delete_success);
        isSelectedMode = false;
        changeCheckedView();
        //刷新
        viewFragmentList.get(binding.vpPhoto.getCurrentItem()).onRefresh();
    }

    @Override
    public void onDeleteError() {
        showShort(R.string.string_device_gallery_delete_failed);
        isSelectedMode = false;
        changeCheckedView();
        //刷新
        viewFragmentList.get(binding.vpPhoto.getCurrentItem()).onRefresh();
    }

    @Override
    public void onShareError() {
        isSelectedMode = false;
        changeCheckedView();
        //刷新
        viewFragmentList.get(binding.vpPhoto.getCurrentItem()).onRefresh();
    }

    @Override
    public void onShareSuccess() {
        isSelectedMode = false;
        changeCheckedView();
        //刷新
        viewFragmentList.get(binding.vpPhoto.getCurrentItem()).onRefresh();
    }

    /**
     * A cancelled share leaves select mode and the current selection unchanged.
     */
    @Override
    public void onShareCancel() {

    }

    /**
     * The menu actions below act on the current page's selection; delete asks for confirmation
     * first.
     */
    @Override
    public void onSave() {
        viewFragmentList.get(binding.vpPhoto.getCurrentItem()).onSaveSelect();
    }

    @Override
    public void onDelete() {
        showAlert(getString(R.string.string_device_gallery_delete_hint), "", new AppDialogBuilder.OnPositiveClickListener() {
            @Override
            public void onClick(AppCompatDialog dialog) {
                viewFragmentList.get(binding.vpPhoto.getCurrentItem()).onDeleteSelect();
            }
        });
    }

    @Override
    public void onShare() {
        viewFragmentList.get(binding.vpPhoto.getCurrentItem()).onShareSelect();
    }

    /**
     * Refreshes the current page when the fragment is shown again after being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            viewFragmentList.get(binding.vpPhoto.getCurrentItem()).onRefresh();
        }
    }

    @Override
    public void onOpenInstructions() {

    }
}
