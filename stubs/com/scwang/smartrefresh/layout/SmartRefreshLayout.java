// Stand-in for SmartRefreshLayout: a layout around one scrolling child that refreshes on a pull down at its top and loads more on a pull up at its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** How far, in dp, a pull must go to refresh or load more. */
    private static final int PULL_DP = 80;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    /** A load-more is running until finishLoadMore. */
    private boolean loading;
    /** A refresh is running from autoRefresh until just after finishRefresh. */
    private boolean refreshing;
    private final Runnable refreshed = new Runnable() {
        @Override
        public void run() {
            refreshing = false;
        }
    };
    private float downY;
    private boolean downAtTop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** No header is drawn. */
    public void setRefreshHeader(BezierRadarHeader header) {
    }

    /** No footer is drawn. */
    public void setFooterInsetStart(int insetDp) {
    }

    /** Asks the refresh listener to reload, at once; ignored while a refresh is running. */
    public void autoRefresh() {
        if (refreshListener != null && !refreshing) {
            refreshing = true;
            refreshListener.onRefresh(this);
        }
    }

    /** The refresh ends once what is already queued has run. */
    public void finishRefresh() {
        post(refreshed);
    }

    public void finishRefresh(int delayed) {
        post(refreshed);
    }

    public void finishLoadMore() {
        loading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = getChildAt(0);
        if (content != null && e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            downAtTop = !content.canScrollVertically(-1);
        } else if (content != null && e.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = e.getY() - downY;
            float pull = PULL_DP * getResources().getDisplayMetrics().density;
            if (downAtTop && dy > pull) {
                autoRefresh();
            } else if (dy < -pull && !content.canScrollVertically(1) && enableLoadMore
                    && loadMoreListener != null && !loading) {
                loading = true;
                loadMoreListener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(e);
    }
}
