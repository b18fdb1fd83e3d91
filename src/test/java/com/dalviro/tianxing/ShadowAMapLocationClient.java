package com.dalviro.tianxing;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * AMap's location service cannot be had here, and its client's threads sleep through SystemClock,
 * which moves Robolectric's clock under timed tests. The client does nothing; tests that need a
 * fix hand IndexFragment's listener one.
 */
@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void startLocation() {
    }

    @Implementation
    protected void stopLocation() {
    }
}
