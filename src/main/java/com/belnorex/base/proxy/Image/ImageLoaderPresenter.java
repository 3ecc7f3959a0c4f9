/*
 * Forwards image-loading calls to an implementation supplied at startup, reached through a
 * process-wide Singleton holder. init() must run before getInstance(); every displayImage overload
 * then hands its arguments unchanged to that loader.
 */
package com.belnorex.base.proxy.Image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.belnorex.base.utils.Singleton;

/**
 * 图片加载代理
 */

public class ImageLoaderPresenter implements IImageLoader{
    private static Singleton<ImageLoaderPresenter> IMAGE_LOADER_PRESENTER_SINGLETON;

    private IImageLoader imageLoader;
    private ImageLoaderPresenter(IImageLoader imageLoader){
        this.imageLoader = imageLoader;
    }

    public static void init(final IImageLoader imageLoader){
        // Each call replaces the holder with one whose create() wraps the given loader, so the
        // newest init() decides what later get() calls build.
        IMAGE_LOADER_PRESENTER_SINGLETON = new Singleton<ImageLoaderPresenter>() {
            @Override
            protected ImageLoaderPresenter create() {
                return new ImageLoaderPresenter(imageLoader);
            }
        };
    }

    public static ImageLoaderPresenter getInstance(){
        // Before any init() the static field is null, so this call fails.
        return IMAGE_LOADER_PRESENTER_SINGLETON.get();
    }

    /*
     * 加载网络图片
     */
    @Override
    public void displayImage(Context context, String imgUrl, ImageView imageView) {
        imageLoader.displayImage(context,imgUrl,imageView);
    }

    /*
     * 加载Uri图片
     */
    @Override
    public void displayImage(Context context, Uri imgUri, ImageView imageView) {
        imageLoader.displayImage(context,imgUri,imageView);
    }

    /*
     * 加载本地图片
     */
    @Override
    public void displayImage(Context context, Integer imgId, ImageView imageView) {
        imageLoader.displayImage(context,imgId,imageView);
    }
}
