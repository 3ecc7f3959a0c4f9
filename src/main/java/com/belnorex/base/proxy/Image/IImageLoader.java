package com.belnorex.base.proxy.Image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * 图片加载
 */

public interface IImageLoader {
    /*
     * 加载网络图片
     */
    void displayImage(Context context, String imgUrl, ImageView imageView);

    /*
     * 加载Uri图片
     */
    void displayImage(Context context, Uri imgUri, ImageView imageView);

    /*
     * 加载本地图片
     */
    void displayImage(Context context, Integer imgId, ImageView imageView);
}
