/*
 * Backs a two-column media grid in which group title rows and media rows share one list. Each bind
 * either fills a title or shows a media row's thumbnail and duration. A media item that is not yet
 * loaded is first loaded through BaseMediaStore. The select methods keep a set of position
 * strings, which bindBinding reads to draw each check badge. setDatas recounts the selectable rows
 * so that isSelectAll can compare that count with the set size.
 */
package com.lanvitor.app.ui.media;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.lanvitor.app.R;
import com.lanvitor.app.base.ui.view.MultiRecyclerViewAdapter;
import com.lanvitor.app.databinding.ItemMediaViewListBinding;
import com.lanvitor.app.databinding.ItemMediaViewTitleListBinding;
import com.lanvitor.base.imageloader.AppImageLoader;
import com.ixdania.library.media.datasource.BaseMediaStore;
import com.ixdania.library.media.datasource.IMediaStore;
import com.ixdania.library.media.datasource.MediaItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Grid adapter mixing group title rows (SOURCE_GROUP) with media rows. Selection is kept as
 * adapter positions written as strings, so it stays valid only while the list order is unchanged.
 */
public class MediaViewAdapter extends MultiRecyclerViewAdapter<MediaItem> {
    /**
     * Changed only by setSelectMode; while it is false, bindBinding hides every check badge.
     */
    private boolean isSelectMode = false;
    /**
     * Number of non-group rows in the current data, recomputed by setDatas and compared with the
     * set size in isSelectAll.
     */
    private int canSelectCount = 0;
    private final Set<String> selectedIdSet = new HashSet<>();

    public MediaViewAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindBinding(ViewBinding binding, MediaItem data, int position) {
        if (binding instanceof ItemMediaViewTitleListBinding) {
            ((ItemMediaViewTitleListBinding) binding).tvMediaGroupName.setText(data.getMediaName());
        } else if (binding instanceof ItemMediaViewListBinding) {
            final ItemMediaViewListBinding itemBinding = (ItemMediaViewListBinding) binding;
            // Cleared first because rows are reused, so a recycled row never shows the previous
            // item's duration while this one loads.
            itemBinding.tvMediaDuration.setText("");
            // The row remembers its item, so a load that ends after the row is reused is dropped.
            itemBinding.getRoot().setTag(data);
            if (data.isLoaded()) {
                AppImageLoader.load(data.getFilePath()).into(itemBinding.ivMediaItem);
                itemBinding.tvMediaDuration.setText(data.getDuration());
            } else {
                itemBinding.tvMediaDuration.setText(R.string.string_device_gallery_loading);
                // Unloaded items show a loading label and are loaded on demand; the listener fills
                // the row only if it still shows this item.
                BaseMediaStore.toLoadItem(data, new IMediaStore.OnLoadItemListener() {
                    @Override
                    public void onSuccess() {
                        if (itemBinding.getRoot().getTag() != data) {
                            return;
                        }
                        AppImageLoader.load(data.getFilePath()).into(itemBinding.ivMediaItem);
                        itemBinding.tvMediaDuration.setText(data.getDuration());
                    }

                    @Override
                    public void onFailed() {

                    }
                });
            }
            if (isSelectMode) {
                itemBinding.ivMediaSelect.setVisibility(View.VISIBLE);
                if (selectedIdSet.contains(String.valueOf(position))) {
                    itemBinding.ivMediaSelect.setImageResource(R.drawable.ic_media_checked);
                } else {
                    itemBinding.ivMediaSelect.setImageResource(R.drawable.ic_media_unchecked);
                }
            } else {
                itemBinding.ivMediaSelect.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutRes(int viewType) {
        // The item at index viewType picks the layout: group rows get the title layout and all
        // other rows get the media layout.
        if (MediaItem.SOURCE_GROUP == getData(viewType).getSourceType()) {
            return R.layout.item_media_view_title_list;
        }
        return R.layout.item_media_view_list;
    }

    @Override
    public void setDatas(List<MediaItem> datas) {
        super.setDatas(datas);
        // Reset before counting so that a null or empty list leaves zero. Counting runs after
        // super.setDatas so getItemCount and getData see the new rows. For example, two titles
        // with three media rows give a count of 3.
        canSelectCount = 0;
        if (datas != null && !datas.isEmpty()) {
            for (int i = 0; i < getItemCount(); i++) {
                if (isPositionCanSelect(i)) {
                    canSelectCount++;
                }
            }
        }
    }

    @Override
    protected Class<? extends ViewBinding> createBindingClass(int layoutRes) {
        if (layoutRes == R.layout.item_media_view_list) {
            return ItemMediaViewListBinding.class;
        }
        return ItemMediaViewTitleListBinding.class;
    }

    public boolean toggleSelection(int i) {
        // Group rows and positions with no item are left unchanged, but the row is still redrawn
        // and true is returned.
        if (isPositionCanSelect(i)) {
            if (selectedIdSet.contains(String.valueOf(i))) {
                selectedIdSet.remove(String.valueOf(i));
            } else {
                selectedIdSet.add(String.valueOf(i));
            }
        }
        notifyItemChanged(i);
        return true;
    }

    private boolean isPositionCanSelect(int position) {
        final MediaItem item = getData(position);
        return item != null && MediaItem.SOURCE_GROUP != item.getSourceType();
    }

    public int getCanSelectCount() {
        return canSelectCount;
    }

    public boolean isSelectAll() {
        // With 3 selectable rows, 3 selected gives true and 2 gives false. With no selectable rows
        // and nothing selected it is also true, which is why the fragment checks getCanSelectCount
        // first.
        return canSelectCount == selectedIdSet.size();
    }

    public boolean selectPosition(int position, boolean toSelect) {
        // Deselecting, or asking to select a group row, removes the position in both cases, so
        // this method never adds a title row to the set.
        if (toSelect && isPositionCanSelect(position)) {
            selectedIdSet.add(String.valueOf(position));
        } else {
            selectedIdSet.remove(String.valueOf(position));
        }
        notifyItemChanged(position);
        return true;
    }

    public Set<String> getSelectedIdSet() {
        // Returns the live set rather than a copy, so the drag helper and the fragment act on the
        // adapter's current selection.
        return selectedIdSet;
    }

    /**
     * 获取选中的媒体列表
     *
     * @return List<MediaItem>
     */
    public List<MediaItem> getSelectedMediaItems() {
        List<MediaItem> list = new ArrayList<>();
        // Items come out in the hash set's iteration order, not in grid order.
        for (String s : selectedIdSet) {
            list.add(getData(Integer.parseInt(s)));
        }
        return list;
    }

    public void deselectAll() {
        selectedIdSet.clear();
        notifyDataSetChanged();
    }

    public void selectAll() {
        // Adds every selectable position without removing any, then redraws all rows.
        for (int i = 0; i < getItemCount(); i++) {
            if (isPositionCanSelect(i)) {
                selectedIdSet.add(String.valueOf(i));
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
        // Leaving select mode also clears the selection, and the badge change needs every row
        // redrawn in either case.
        if (!selectMode) {
            deselectAll();
        }
        notifyDataSetChanged();
    }

    public boolean isSelectMode() {
        return isSelectMode;
    }
}
