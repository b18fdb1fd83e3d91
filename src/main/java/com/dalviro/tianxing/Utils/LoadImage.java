/*
 * Wraps Glide calls that load images into ImageViews. The overloads without a Context use the
 * static application context. String and resource loads use automatic disk caching, some also turn
 * off the fade-in animation or set an error image, and the bitmap variants decode to a Bitmap. One
 * variant skips every cache.
 */
package com.dalviro.tianxing.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.dalviro.tianxing.Application.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class LoadImage {

    /**
     * Binding requests to the application context means loads follow the application lifecycle
     * rather than any screen's. MyApplication.context must be set before the first call.
     */
    private static Context getGlobalContext() {
        return MyApplication.context;
    }

    public static void loadImage(ImageView imageView, String imageUrl) {
        LoadImage.loadImage(getGlobalContext(), imageView, imageUrl);
    }

    public static void loadImage( Context context,ImageView imageView, String imageUrl) {
        RequestOptions  myOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // AUTOMATIC lets Glide choose what to cache to disk based on where the data comes from.
        Glide.with(context).load(imageUrl).apply(myOptions).into(imageView);
    }

    public static void loadLocalImage( Context context,ImageView imageView, int resId) {
        RequestOptions  myOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(context).load(resId).apply(myOptions).into(imageView);
    }

    public static void loadImageWithPlaceHolder(ImageView imageView, String imageUrl) {
        loadImageWithPlaceHolder(getGlobalContext(), imageView, imageUrl);
    }

    /**
     * id is a drawable resource shown when the load fails. dontAnimate removes the cross-fade.
     */
    public static void loadImageErrorPlaceHolder(Context context, ImageView imageView, String imageUrl,int id) {
        RequestOptions myOptions = new RequestOptions()
                .error(id)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(context).load(imageUrl).apply(myOptions).into(imageView);
    }

    public static void loadImageWithPlaceHolder(Context context, ImageView imageView, String imageUrl) {
        RequestOptions myOptions = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(context).load(imageUrl).apply(myOptions).into(imageView);
    }

    public static void loadImageBitPlaceHolder(int id ,final ImageView imageView) {

        // A custom target sets the decoded bitmap on the view itself once it is ready. No request
        // options are applied here, so Glide's default caching is used.
        Glide.with(MyApplication.context)
                .asBitmap()
                .load(id)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    /**
     * asBitmap decodes to a static Bitmap, so an animated GIF shows only its first frame.
     */
    public static void loadImageBitPlaceHolder(String url , final ImageView imageView) {
        Glide.with(MyApplication.context)
                .asBitmap()
                .load(url)
                .into(imageView);
    }

    public static void loadImageStringBitPlaceHolder(String url , final ImageView imageView) {
        Glide.with(MyApplication.context)
                .asBitmap()
                .load(url)
                .into(imageView);
    }

    public static void loadImageStringBitPlaceNoDiskHolder(String url , final ImageView imageView) {
        // With no disk cache and memory caching skipped, every call fetches and decodes the URL
        // again.
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        Glide.with(MyApplication.context)
                .asBitmap()
                .apply(requestOptions)
                .load(url)
                .into(imageView);
    }
}
