// Replacement for SmartRefreshLayout 1.x (not served here), built on androidx SwipeRefreshLayout: pull
// to refresh runs the listener, the default initializer and header creator apply to every layout, and
// the header hears when a refresh starts and ends. Load-more is not offered, so its settings are kept only.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private static DefaultRefreshInitializer defaultInitializer;
    private static DefaultRefreshHeaderCreator defaultHeaderCreator;
    private final RefreshHeader header;
    private float dragRate = 0.5f;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (defaultInitializer != null) {
            defaultInitializer.initialize(context, this);
        }
        header = defaultHeaderCreator == null ? null : defaultHeaderCreator.createRefreshHeader(context, this);
        setDistanceToTriggerSync((int) (getResources().getDisplayMetrics().density * 64 / dragRate));
    }

    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        defaultInitializer = initializer;
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        defaultHeaderCreator = creator;
    }

    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(() -> {
            if (header != null) {
                header.onStartAnimator(this, getHeight(), getHeight());
            }
            listener.onRefresh(this);
        });
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        setRefreshing(false);
        if (header != null) {
            header.onFinish(this, success);
        }
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        // Only stored: the trigger distance came from the rate in the constructor, so a later call
        // changes nothing, whereas SmartRefreshLayout uses the rate as drag resistance.
        dragRate = rate;
        return this;
    }

    /**
     * This and the three setters below ignore their argument; SmartRefreshLayout applies them to
     * its footer.
     */
    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        return this;
    }
}
