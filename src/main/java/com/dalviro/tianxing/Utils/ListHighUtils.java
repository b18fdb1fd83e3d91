/*
 * Sizes a ListView to show every row at once by measuring each row and adding the dividers.
 */
package com.dalviro.tianxing.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListHighUtils {

    /**
     * 按所有子项高度之和设置 ListView 高度；还没有 adapter 时不变
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // Each row is a fresh view measured with both specs UNSPECIFIED, so it takes its
            // natural height.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // E.g. 3 rows of 100 px with 2 px dividers give 304 px; the ListView must already have
        // layout params.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
