// Stand-in for the LRecyclerView library's list: a RecyclerView that refreshes on a pull down from the top and loads more at its end.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {

    /** How far, in dp, a drag down from the top must go to refresh. */
    private static final int PULL_DP = 80;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    /** A load-more is running; refreshComplete, setNoMore or a new adapter ends it. */
    private boolean loading;
    private boolean noMore;
    private float downY;
    private boolean downAtTop;
    /** Direction of the last movement: positive when the list moved towards its end. */
    private float lastDy;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Ends the running refresh or load-more. The argument is not used. */
    public void refreshComplete(int pageSize) {
        loading = false;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
    }

    /** Re-enables load-more and asks the listener to reload. */
    public void refresh() {
        noMore = false;
        loading = false;
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        noMore = false;
        loading = false;
        super.setAdapter(adapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            downAtTop = !canScrollVertically(-1);
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            lastDy = downY - e.getY();
            if (downAtTop && -lastDy > PULL_DP * getResources().getDisplayMetrics().density) {
                refresh();
            }
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy != 0) {
            lastDy = dy;
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && lastDy > 0 && !canScrollVertically(1)
                && loadMoreListener != null && !loading && !noMore) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }
}
