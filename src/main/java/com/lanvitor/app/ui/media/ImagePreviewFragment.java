/*
 * Shows one image taken from the MediaItem in the arguments, with save, share and delete buttons.
 * Save and delete go through MediaPreviewActivity's static listener, so they do nothing unless a
 * gallery has registered one. Share builds an intent for the single item and starts it directly.
 */
package com.lanvitor.app.ui.media;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvitor.app.base.ui.view.BaseFragment;
import com.lanvitor.app.databinding.FragmentImagePreviewBinding;
import com.lanvitor.app.utils.MediaShareUtils;
import com.ixdania.library.media.datasource.MediaItem;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class ImagePreviewFragment extends BaseFragment<FragmentImagePreviewBinding> {

    /**
     * Stores the item in the arguments under "mediaItem", where initView reads it back;
     * putSerializable requires MediaItem to be Serializable.
     */
    public static ImagePreviewFragment newInstance(MediaItem mediaItem) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mediaItem", mediaItem);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        final MediaItem mediaItem = (MediaItem) getArguments().getSerializable("mediaItem");
        // Loads the image from the item's file path as a file URI.
        binding.ivImage.setImageURI(Uri.fromFile(new File(mediaItem.getFilePath())));

        binding.ivGalleryMenuSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (MediaPreviewActivity.onMediaActionListener != null) {
                    MediaPreviewActivity.onMediaActionListener.onSave(mediaItem);
                }
            }
        });

        binding.ivGalleryMenuShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wraps the single item in a one-element list for the share intent builder.
                toShareMediaItem(Arrays.asList(mediaItem));
            }
        });

        binding.ivGalleryMenuDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MediaPreviewActivity.onMediaActionListener != null) {
                    // Passes the hosting activity so the gallery can close this preview screen
                    // once the deletion is confirmed.
                    MediaPreviewActivity.onMediaActionListener.onDelete(getActivity(), mediaItem);
                }
            }
        });

        // Share is only ever made visible for local files; otherwise the layout's own visibility
        // stays.
        if(mediaItem.getSourceType() == MediaItem.SOURCE_FILE){
            binding.ivGalleryMenuShare.setVisibility(View.VISIBLE);
        }

    }

    private void toShareMediaItem(List<MediaItem> mediaItemList) {
        startActivity(MediaShareUtils.toShareMediaIntent(context(), mediaItemList));
    }

}
