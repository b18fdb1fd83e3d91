/*
 * Plugs the banner's image loader into LoadImage, turning each path into a string and ignoring the
 * passed Context in favour of the application context.
 */
package com.dalviro.tianxing.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.dalviro.tianxing.Application.MyApplication;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        LoadImage.loadImage(MyApplication.context, imageView, path + "");
    }

}
