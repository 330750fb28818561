/*
 * Callbacks from the media screens to their host: selection count changes, results of share,
 * delete and save, and requests to delete, save or open instructions.
 */
package com.ixdania.library.media.ui;

import android.content.Context;

import com.ixdania.library.media.datasource.MediaItem;

public interface OnMediaActionListener {
    void onSelectChange(boolean isAll, int selectCount);

    void onShareSuccess();

    void onShareError();

    void onShareCancel();

    void onOpenInstructions();

    void onDelete(Context context, MediaItem mediaItem);

    void onDeleteSuccess();

    void onDeleteError();

    void onSave(MediaItem mediaItem);
    void onSaveSuccess();
    void onSaveError();
}
