package com.lanvitor.base.imageloader;

import android.content.Context;

/**
 * An image loading library behind AppImageLoader.
 */
public interface ILoaderStrategy {
    void init(Context context);

    void loadImage(AppImageLoader.Options options);
}
