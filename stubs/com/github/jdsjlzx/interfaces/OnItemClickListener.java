// Stand-in for LRecyclerView's item click listener.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    /** position is the wrapped adapter's own position. */
    void onItemClick(View view, int position);
}
