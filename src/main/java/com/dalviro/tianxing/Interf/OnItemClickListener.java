/*
 * Callback for taps and long presses on list items, given the parent, the view, the bound item and
 * its position.
 */
package com.dalviro.tianxing.Interf;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
