// Part of the SmartRefreshLayout 1.x replacement (not served here): what the layout calls on its header.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** The refresh has started. */
    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** The refresh has ended; returns how long the header still shows, in ms. */
    int onFinish(RefreshLayout layout, boolean success);
}
