// Stand-in for the wheel library's text adapter: the stand-in WheelView shows its data as text by itself.
package com.wx.wheelview.adapter;

import android.content.Context;

public class ArrayWheelAdapter {

    public ArrayWheelAdapter(Context context) {
    }
}
