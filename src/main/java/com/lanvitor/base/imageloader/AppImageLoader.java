package com.lanvitor.base.imageloader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Facade over the image loading strategy set at start: load(path or resource).round().into(view).
 */
public class AppImageLoader {
    private static final AppImageLoader instance = new AppImageLoader();

    private Context context;
    private ILoaderStrategy loaderStrategy;

    public static AppImageLoader getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setImageLoader(ILoaderStrategy loaderStrategy) {
        this.loaderStrategy = loaderStrategy;
        loaderStrategy.init(context);
    }

    public static Options load(String path) {
        return new Options(path, 0);
    }

    public static Options load(int resId) {
        return new Options(null, resId);
    }

    /**
     * One request: a file path or url, or a drawable resource when the path is null.
     */
    public static class Options {
        public final String path;
        public final int resId;
        public boolean round;
        public ImageView target;

        Options(String path, int resId) {
            this.path = path;
            this.resId = resId;
        }

        public Options round() {
            this.round = true;
            return this;
        }

        public void into(ImageView imageView) {
            this.target = imageView;
            instance.loaderStrategy.loadImage(this);
        }
    }
}
