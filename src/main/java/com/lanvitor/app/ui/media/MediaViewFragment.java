/*
 * Shows a two-column grid of media from either the phone's local store or a connected device,
 * chosen by the type passed to getInstance. onViewCreated reads the type, builds the grid and the
 * drag-select helper, picks a store and starts a load. The loaded groups are flattened into title
 * rows and media rows for MediaViewAdapter, and a ViewFlipper shows the grid as child 0 and the
 * other state as child 1. The host drives selection, delete, save and share through
 * OnMediaViewListener, and results go back through the optional OnMediaActionListener. Device
 * fragments also reload when a DeviceConnectChangedEvent arrives.
 */
package com.lanvitor.app.ui.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.app.R;
import com.lanvitor.app.base.ui.view.BaseFragment;
import com.lanvitor.app.base.ui.view.BaseRecyclerViewAdapter;
import com.lanvitor.app.databinding.FragmentMediaViewBinding;
import com.lanvitor.app.entity.DeviceConnected;
import com.lanvitor.app.event.DeviceConnectChangedEvent;
import com.lanvitor.app.utils.MediaShareUtils;
import com.lanvitor.app.view.SpacingItemDecoration;
import com.lanvitor.base.context.AppBaseContext;
import com.ixdania.library.device.Config;
import com.ixdania.library.media.datasource.IMediaStore;
import com.ixdania.library.media.datasource.MediaGroup;
import com.ixdania.library.media.datasource.MediaItem;
import com.ixdania.library.media.datasource.ftp.FtpMediaStore;
import com.ixdania.library.media.datasource.http.HttpMediaStore;
import com.ixdania.library.media.datasource.local.LocalMediaStore;
import com.ixdania.library.media.ui.DragMultiSelectHelper;
import com.ixdania.library.media.ui.OnMediaActionListener;
import com.ixdania.library.media.ui.OnMediaViewListener;
import com.ixdania.library.utils.MediaUtils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MediaViewFragment extends BaseFragment<FragmentMediaViewBinding> implements OnMediaViewListener {
    public static final int MEDIA_TYPE_LOCAL = 0;
    public static final int MEDIA_TYPE_DEVICE = 1;
    private static final String KEY_MEDIA_TYPE = "MEDIA_TYPE";
    /**
     * Matched in onActivityResult to tell the share chooser's result apart from other results.
     */
    private static final int SHARE_REQUEST_CODE = 153;

    /**
     * The type is stored in the arguments bundle, so initArguments reads it back even after the
     * fragment is recreated.
     */
    public static MediaViewFragment getInstance(int mediaType) {
        MediaViewFragment fragment = new MediaViewFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_MEDIA_TYPE, mediaType);
        fragment.setArguments(args);
        return fragment;
    }

    private ViewFlipper viewFlipper;
    public MediaViewAdapter mediaViewAdapter;
    private RecyclerView rvMedia;
    DragMultiSelectHelper mDragMultiSelectHelper;
    /**
     * Blocks a second load while one is running; the success handler and the error handler both
     * clear it.
     */
    private boolean isLoading = false;
    private int mediaType = MEDIA_TYPE_LOCAL;
    /**
     * Set once for local media in initArguments. For device media it is set only by checkShowView
     * while connected, so it stays null until a device is present and initData does nothing until
     * then.
     */
    private IMediaStore iMediaStore;
    private OnMediaActionListener onMediaActionListener;
    /**
     * Drag ids are position strings, the same form the adapter stores, so the helper sees the
     * adapter's live set. Each change goes through selectPosition and then reports the new count.
     */
    private final DragMultiSelectHelper.Callback dragSelectTouchHelperCallback = new DragMultiSelectHelper.AdvanceCallback<String>(DragMultiSelectHelper.AdvanceCallback.Behavior.ToggleAndUndo) {

        @Override
        public Set<String> currentSelectedId() {
            return mediaViewAdapter.getSelectedIdSet();
        }

        @Override
        public String getItemId(int pos) {
            return String.valueOf(pos);
        }

        @Override
        public boolean updateSelectState(int pos, boolean selected) {
            boolean result = mediaViewAdapter.selectPosition(pos, selected);
            onSelectCountChange(mediaViewAdapter.getSelectedIdSet().size());
            return result;
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initView's call to checkShowView needs mediaType, and initData needs
        // both the store and the adapter.
        initArguments();
        initView();
        initData();
        registerDeviceConnectChanged();
    }

    private void registerDeviceConnectChanged() {
        // Only device fragments subscribe; unregisterDeviceConnectChanged uses the same test, so
        // the two calls stay paired.
        if (MEDIA_TYPE_DEVICE == mediaType)
            EventBus.getDefault().register(this);
    }

    private void unregisterDeviceConnectChanged() {
        if (MEDIA_TYPE_DEVICE == mediaType)
            EventBus.getDefault().unregister(this);
    }

    @Subscribe()
    public void onDeviceConnected(DeviceConnectChangedEvent event) {
        // Picks the store again for the new connection state before reloading, so the reload goes
        // through the store that matches the device now connected.
        checkShowView();
        initData();
    }

    private void checkShowView() {
        if (mediaType == MEDIA_TYPE_LOCAL) {
            return;
        }
        if (DeviceConnected.isConnected) {
            // A LINK device type, or a hardware code of 300 or more, uses FTP. Any other
            // hardware code uses HTTP, for example 299 gives HTTP and 300 gives FTP.
            if (Config.WIFI_DEVICE_TYPE_LINK.equals(Config.WIFI_CONNECT_DEVICE_TYPE)) {
                iMediaStore = FtpMediaStore.getInstance();
            } else {
                if (300 <= DeviceConnected.deviceConfig.getHardCode()) {
                    iMediaStore = FtpMediaStore.getInstance();
                } else {
                    iMediaStore = HttpMediaStore.getInstance();
                }
            }
            // Child 0 is the grid and child 1 the other state; without a connection the store is
            // left as it was.
            viewFlipper.setDisplayedChild(0);
        } else {
            viewFlipper.setDisplayedChild(1);
        }
    }

    private void initArguments() {
        Bundle args = getArguments();
        if (args != null) {
            mediaType = args.getInt(KEY_MEDIA_TYPE, MEDIA_TYPE_LOCAL);
        }
        if (mediaType == MEDIA_TYPE_LOCAL) {
            iMediaStore = LocalMediaStore.getInstance();
        }
    }

    private void initData() {
        // Skips when no store is picked yet or a load is in flight, and skips for device media
        // while disconnected.
        if (iMediaStore == null || isLoading) {
            return;
        }
        if (MEDIA_TYPE_DEVICE == mediaType && !DeviceConnected.isConnected) {
            return;
        }
        isLoading = true;
        // asOnMain binds the subscription to this fragment's lifecycle and delivers results on the
        // main thread, so the handlers can touch views.
        iMediaStore.loadMediaList()
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<List<MediaGroup>>() {
                    @Override
                    public void accept(List<MediaGroup> mediaGroups) throws Exception {
                        isLoading = false;
                        List<MediaItem> mediaItemList = new ArrayList<>();
                        MediaItem mediaItem;
                        // Each group becomes a title row followed by its items. For example, group
                        // A with two items and group B with one give five rows, three of them
                        // selectable.
                        for (MediaGroup mediaGroup : mediaGroups) {
                            // group title row
                            mediaItem = new MediaItem();
                            mediaItem.setMediaName(mediaGroup.getName());
                            mediaItem.setSourceType(MediaItem.SOURCE_GROUP);
                            mediaItemList.add(mediaItem);
                            mediaItemList.addAll(mediaGroup.getMediaItems());
                        }
                        mediaViewAdapter.setDatas(mediaItemList);
                        // An empty result switches to child 1 instead of leaving an empty grid on
                        // screen.
                        if (mediaItemList.isEmpty()) {
                            viewFlipper.setDisplayedChild(1);
                        } else {
                            viewFlipper.setDisplayedChild(0);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A failed load only clears the flag, so a later refresh or connect event
                        // can retry; the views keep what they showed.
                        isLoading = false;
                    }
                });
    }

    private void initView() {
        viewFlipper = binding.vfMediaView;
        rvMedia = binding.layoutMediaViewList.rvMediaViewList;
        mediaViewAdapter = new MediaViewAdapter(getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // Media rows take one of the two columns, and any other row spans the full width, so each
        // title starts its own line.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (R.layout.item_media_view_list == mediaViewAdapter.getItemViewType(position)) {
                    return 1;
                }
                return layoutManager.getSpanCount();
            }
        });
        rvMedia.addItemDecoration(new SpacingItemDecoration(7, 24, 10, 24, 10, true));
        rvMedia.setLayoutManager(layoutManager);
        rvMedia.setAdapter(mediaViewAdapter);
        // With no view cache, rows scrolled off screen are rebound when they return, so their
        // badge and loading state are redrawn from current data.
        rvMedia.setItemViewCacheSize(0);
        //设置子Item的点击事件
        mediaViewAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<MediaItem>() {
            @Override
            public void onItemClick(MediaItem data, int position) {
                // In select mode a tap toggles the row. Otherwise the tap opens the preview only
                // for loaded items, passing the whole list and the tapped position.
                if (mediaViewAdapter.isSelectMode()) {
                    mediaViewAdapter.toggleSelection(position);
                    onSelectCountChange(mediaViewAdapter.getSelectedIdSet().size());
                } else {
                    if (!data.isLoaded()) {
                        return;
                    }
                    startActivity(new Intent(getContext(), MediaPreviewActivity.class)
                            .putExtra("data", (Serializable) mediaViewAdapter.getDatas())
                            .putExtra("item", data)
                            .putExtra(MediaPreviewActivity.PARAM_POSITION, position));
                }
            }
        });
        mediaViewAdapter.setOnItemLongPressListener(new BaseRecyclerViewAdapter.OnItemLongPressListener<MediaItem>() {
            @Override
            public void onItemLongClick(MediaItem data, int position) {

            }
        });
        // Slide selection is switched on and off from onSelectModeChanged rather than being
        // entered by itself.
        mDragMultiSelectHelper = new DragMultiSelectHelper(dragSelectTouchHelperCallback)
                .setEdgeType(DragMultiSelectHelper.EdgeType.INSIDE_EXTEND)
                .setRelativeVelocity(2f)
                .setAutoEnterSlideState(false)
                .setAllowDragInSlideState(true);
        // With no item animator, notifyItemChanged during a drag redraws rows in place without a
        // change animation.
        rvMedia.setItemAnimator(null);
        mDragMultiSelectHelper.attachToRecyclerView(rvMedia);
        // Local media start on child 1 until the first load finishes; for device media,
        // checkShowView then sets the child from the connection state.
        if (mediaType == MEDIA_TYPE_LOCAL) {
            viewFlipper.setDisplayedChild(1);
        } else {
            viewFlipper.setDisplayedChild(0);
        }
        checkShowView();
    }

    public int getMediaType() {
        return mediaType;
    }

    @Override
    public void onDestroyView() {
        // Registered in onViewCreated, so a fragment whose view is made again registers again.
        unregisterDeviceConnectChanged();
        super.onDestroyView();
    }

    @Override
    public void onSelectModeChanged(boolean selectMode) {
        // The host may call this before the view exists, when there is no adapter or helper yet.
        if (mediaViewAdapter == null) {
            return;
        }
        mediaViewAdapter.setSelectMode(selectMode);
        if (!selectMode) {
            mDragMultiSelectHelper.inactiveSelect();
        } else {
            mDragMultiSelectHelper.activeSlideSelect();
        }
    }

    @Override
    public void onSelectAll() {
        mediaViewAdapter.selectAll();
        onSelectCountChange(mediaViewAdapter.getSelectedIdSet().size());
    }

    @Override
    public void deselectAll() {
        mediaViewAdapter.deselectAll();
        onSelectCountChange(mediaViewAdapter.getSelectedIdSet().size());
    }

    @Override
    public void onRefresh() {
        checkShowView();
        initData();
    }

    @Override
    public void onDeleteSelect() {
        // Positions are resolved against the current adapter data. flatMap runs the deletes
        // without waiting on each other, and toList waits for all of them. One failure reports an
        // error, and an empty selection reports success.
        Observable.fromIterable(mediaViewAdapter.getSelectedIdSet())
                .flatMap(s -> MediaUtils.deleteByRxJava(mediaViewAdapter.getData(Integer.parseInt(s))))
                .toList()
                .as(RxLife.asOnMain(this))
                .subscribe(list -> {
                    if (onMediaActionListener != null) {
                        onMediaActionListener.onDeleteSuccess();
                    }
                }, e -> {
                    if (onMediaActionListener != null) {
                        onMediaActionListener.onDeleteError();
                    }
                });
    }

    @Override
    public void onSaveSelect() {
        Observable.fromIterable(mediaViewAdapter.getSelectedIdSet())
                .concatMap(s -> {
                    MediaItem item = mediaViewAdapter.getData(Integer.parseInt(s));
                    if (mediaType == MEDIA_TYPE_DEVICE) {
                        return MediaUtils.saveLocalByRxJava(item);
                    }
                    return MediaUtils.saveByRxJava(getContext().getContentResolver(), item);
                })
                .toList()
                .as(RxLife.asOnMain(this))
                .subscribe(list -> {
                    if (onMediaActionListener != null) {
                        onMediaActionListener.onSaveSuccess();
                    }
                }, e -> {
                    if (onMediaActionListener != null) {
                        onMediaActionListener.onSaveError();
                    }
                });
    }

    @Override
    public void onShareSelect() {
        // Shares the selected items in the set's iteration order.
        toShareMediaItem(mediaViewAdapter.getSelectedMediaItems());
    }

    @Override
    public void onDelete(MediaItem item) {
        MediaUtils.deleteByRxJava(item)
                .as(RxLife.asOnMain(this))
                .subscribe(i -> {
                    if (onMediaActionListener != null) {
                        onMediaActionListener.onDeleteSuccess();
                    }
                }, e -> {
                    if (onMediaActionListener != null) {
                        onMediaActionListener.onDeleteError();
                    }
                });
    }

    @Override
    public void onSave(MediaItem item) {
        Observable<MediaItem> observable;
        if (mediaType == MEDIA_TYPE_DEVICE) {
            observable = MediaUtils.saveLocalByRxJava(item);
        } else {
            // Takes the resolver from AppBaseContext's app context rather than from getContext(),
            // which onSaveSelect uses.
            observable = MediaUtils.saveByRxJava(AppBaseContext.getInstance().getAppContext().getContentResolver(), item);
        }
        observable
                .as(RxLife.asOnMain(this))
                .subscribe(i -> {
                    if (onMediaActionListener != null) {
                        onMediaActionListener.onSaveSuccess();
                    }
                }, e -> {
                    if (onMediaActionListener != null) {
                        onMediaActionListener.onSaveError();
                    }
                });
    }

    public void setOnMediaActionListener(OnMediaActionListener onMediaActionListener) {
        this.onMediaActionListener = onMediaActionListener;
    }

    private void onSelectCountChange(int selectCount) {
        if (onMediaActionListener != null) {
            // With no selectable rows, isSelectAll would count 0 selected out of 0 as all
            // selected, so nothing is reported.
            if (mediaViewAdapter.getCanSelectCount() == 0) {
                return;
            }
            onMediaActionListener.onSelectChange(mediaViewAdapter.isSelectAll(), selectCount);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the share request is handled: OK means success, CANCELED means cancel, and any
        // other code is an error.
        if (requestCode == SHARE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (onMediaActionListener != null) {
                    onMediaActionListener.onShareSuccess();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (onMediaActionListener != null) {
                    onMediaActionListener.onShareCancel();
                }
            } else {
                if (onMediaActionListener != null) {
                    onMediaActionListener.onShareError();
                }
            }
        }
    }

    private void toShareMediaItem(List<MediaItem> mediaItems) {
        // The result comes back through onActivityResult under SHARE_REQUEST_CODE.
        startActivityForResult(MediaShareUtils.toShareMediaIntent(context(), mediaItems), SHARE_REQUEST_CODE);
    }
}
