/*
 * Adapts the image-loader interface to Glide. String and Uri sources are loaded into the target
 * ImageView with animation turned off. The Integer overload does nothing.
 */
package com.calnotec.esports.proxy.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belnorex.base.proxy.Image.IImageLoader;

public class GlideLoader implements IImageLoader {
    @Override
    public void displayImage(Context activity, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        // dontAnimate turns off Glide's default transition, so the loaded image replaces the old
        // content at once.
        options.dontAnimate();
        Glide.with(activity)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * The body is empty, so a call with an Integer source leaves the ImageView unchanged.
     */
    @Override
    public void displayImage(Context activity, Integer url, ImageView imageView) {
    }

    @Override
    public void displayImage(Context activity, Uri url, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.dontAnimate();
        // Glide.with ties the load to the given context's lifecycle, so the same request code
        // serves both overloads.
        Glide.with(activity)
                .load(url)
                .apply(options)
                .into(imageView);
    }
}
