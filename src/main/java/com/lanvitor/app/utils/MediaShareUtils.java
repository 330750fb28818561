/*
 * Builds a chooser Intent that shares media files through content URIs from the app's
 * FileProvider. It picks a single or multiple send based on the item count.
 */
package com.lanvitor.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ixdania.library.media.datasource.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaShareUtils {

    public static Intent toShareMediaIntent(Context context, List<MediaItem> mediaItems) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (MediaItem mediaItem : mediaItems) {
            // getUriForFile throws IllegalArgumentException if the file lies outside the paths
            // configured for that provider authority.
            Uri uri = FileProvider.getUriForFile(
                    context,
                    "com.lanvitor.app.SharedFileProvider",
                    new File(mediaItem.getFilePath()));
            uris.add(uri);
        }
        Intent shareIntent;
        if (mediaItems.size() > 1) {
            shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("*/*");
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }else {
            shareIntent = new Intent(Intent.ACTION_SEND);
            if(mediaItems.get(0).isVideo()) {
                shareIntent.setType("video/*");
            }else {
                shareIntent.setType("image/*");
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        }
        // Grants receiving apps read access to the content URIs.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "LanviTor");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "LanviTor");
        return Intent.createChooser(shareIntent, "LanviTor");
    }

}
