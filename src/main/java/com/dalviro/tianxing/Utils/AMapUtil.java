/*
 * Converts coordinates from the AMap search services into the map model's type and turns route
 * durations in seconds and distances in metres into short Chinese labels. Each helper is static
 * and stands alone, with no shared state.
 */
package com.dalviro.tianxing.Utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.text.DecimalFormat;

public class AMapUtil {
    // LatLonPoint 转 LatLng
    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        // A null point throws NullPointerException here.
        return new LatLng(latLonPoint.getLatitude(),
                latLonPoint.getLongitude());
    }

    /**
     * 时间秒数转换时间字符串
     */
    public static String getFriendlyTime(int second) {
        String str = "";
        // Exactly 3600 takes the minute branch ("60分钟"). 3700 gives "1小时1分钟", and leftover seconds
        // are dropped.
        if (second > 3600) {
            int hour = second / 3600;
            int minute = second % 3600 / 60;
            str = hour + "小时" + minute + "分钟";
        } else if (second >= 60) {
            int minute = second / 60;
            str = minute + "分钟";
        } else {
            str = second + "秒";
        }
        return str;
    }

    /**
     * 距离米的格式化
     */
    public static String getFriendlyLength(int lenMeter) {
        String str = "";
        if (lenMeter > 10000) // 10 km
        {
            // Truncates, so 12345 becomes "12公里".
            int dis = lenMeter / 1000;
            str = dis + "公里";
            return str;
        }

        if (lenMeter > 1000) {
            // Keeps one decimal, so 1500 becomes "1.5公里".
            float dis = lenMeter / 1000f;
            DecimalFormat fnum = new DecimalFormat("##0.0");
            String dstr = fnum.format(dis);
            str = dstr + "公里";
            return str;
        }

        if (lenMeter > 100) {
            // Rounds down to a multiple of 50, so 149 becomes "100米".
            int dis = lenMeter / 50 * 50;
            str = dis + "米";
            return str;
        }

        int dis = lenMeter / 10 * 10;
        // Inputs from 0 to 9 would print "0米", so they show as 10 metres.
        if (dis == 0) {
            dis = 10;
        }

        str = dis + "米";
        return str;
    }
}
