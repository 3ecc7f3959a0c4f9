/*
 * Serializable holder for one chosen image's file name, local path and time added.
 */
package com.braveno.jsbridge.library;

import java.io.Serializable;

/**
 * 选中的一张图片
 */
public class ImageItem implements Serializable {
    public String name;     // 文件名
    public String path;     // 本地路径
    public long addTime;    // 加入相册的时间
}
