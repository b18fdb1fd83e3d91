// Stand-in for SmartRefreshLayout's BezierRadarHeader: a plain view; the stand-in layout draws no header.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.View;

public class BezierRadarHeader extends View {

    public BezierRadarHeader(Context context) {
        super(context);
    }
}
