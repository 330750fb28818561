/*
 * Shows one media item as an image loaded from its local file. newInstance stores the item in the
 * arguments under "mediaItem". onCreateView inflates the layout into rootView, and onViewCreated,
 * which runs after it, reads the item back and loads its filePath into the image view.
 */
package com.ixdania.library.media.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixdania.library.R;
import com.ixdania.library.media.datasource.MediaItem;

import java.io.File;

public class ImageFragment extends Fragment {

    private View rootView;

    public static ImageFragment newInstance(MediaItem mediaItem) {
        ImageFragment imageFragment = new ImageFragment();
        Bundle data = new Bundle();
        data.putSerializable("mediaItem", mediaItem);
        imageFragment.setArguments(data);
        return imageFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on the arguments set by newInstance; for a fragment created another way,
        // getArguments returns null.
        MediaItem mediaItem = (MediaItem) getArguments().getSerializable("mediaItem");
        ImageView image = rootView.findViewById(R.id.iv_image);
        image.setImageURI(Uri.fromFile(new File(mediaItem.getFilePath())));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_image_preview, container, false);
        // The inflated view is not attached yet, so getRootView returns it unchanged.
        return rootView.getRootView();
    }
}
