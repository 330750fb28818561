/*
 * Turns one Options request into a Glide request bound to its target view: it loads the path if
 * one is set, else the resource id, adds a circular crop if asked, then loads into the view.
 */
package com.lanvitor.base.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.lanvitor.base.imageloader.AppImageLoader;
import com.lanvitor.base.imageloader.ILoaderStrategy;

import android.graphics.drawable.Drawable;

/**
 * Loads through Glide, which also takes a frame of a local video file as its picture.
 */
public class GlideLoaderStrategy implements ILoaderStrategy {

    /**
     * Nothing to set up, because each request takes its context from the target view.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void loadImage(AppImageLoader.Options options) {
        // options.target must already be set, as into does before calling here, because Glide.with
        // uses it to find the lifecycle owner.
        RequestBuilder<Drawable> request = options.path != null
                ? Glide.with(options.target).load(options.path)
                : Glide.with(options.target).load(options.resId);
        if (options.round) {
            // CircleCrop crops the loaded image to a circle sized to the view.
            request = request.transform(new CircleCrop());
        }
        request.into(options.target);
    }
}
