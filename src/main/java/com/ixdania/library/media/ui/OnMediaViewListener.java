/*
 * Commands sent to a media view: refresh, select or deselect all, switch selection mode, and save,
 * delete or share one item or the selection.
 */
package com.ixdania.library.media.ui;

import com.ixdania.library.media.datasource.MediaItem;

public interface OnMediaViewListener {
    void onRefresh();
    void onSelectAll();
    void deselectAll();
    void onSelectModeChanged(boolean isSelectMode);
    void onSave(MediaItem mediaItem);
    void onSaveSelect();
    void onDelete(MediaItem mediaItem);
    void onDeleteSelect();
    void onShareSelect();
}
