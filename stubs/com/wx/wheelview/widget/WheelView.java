// Stand-in for the wheel library's WheelView: a NumberPicker wheel over a list of strings that keeps the selected index.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

public class WheelView extends NumberPicker {

    public enum Skin { Holo }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Picking only; no typing into the wheel.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setWheelAdapter(ArrayWheelAdapter adapter) {
    }

    public void setSkin(Skin skin) {
    }

    /** Shows the items, with the first selected. */
    public void setWheelData(List<String> data) {
        setDisplayedValues(null);
        setMinValue(0);
        setValue(0);
        setMaxValue(Math.max(data.size() - 1, 0));
        setDisplayedValues(data.isEmpty() ? null : data.toArray(new String[0]));
        setWrapSelectorWheel(false);
    }

    public int getCurrentPosition() {
        return getValue();
    }

    public void setSelection(int position) {
        setValue(position);
    }
}
