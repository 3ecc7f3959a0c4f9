/*
 * Turns picked images into strings for the JS side. onActivityResult calls onStart, then runs the
 * work on a new single background thread. For each item, that thread decodes the file, compresses
 * it through NativeUtil into the app cache directory under the item's name, reads the result back
 * and Base64-encodes it. The whole list goes to the Action from setPickerListener, then
 * onCompleted is called, and IO or runtime failures go to onError. getInstance builds a new object
 * on every call, so the listener and action must be set on the same instance before
 * onActivityResult.
 */
package com.braveno.jsbridge.library.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.braveno.jsbridge.library.ImageItem;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.bither.util.NativeUtil;

/**
 * 提供图片压缩，回调JS处理的功能
 * <p>
 */
public class ImagePickerPluginUtils {
    private Activity mActivity;
    private OnListener listener;
    private Action<List<String>> action;

    private ImagePickerPluginUtils(Activity activity) {
        mActivity = activity;
    }

    public static ImagePickerPluginUtils getInstance(Activity activity) {
        return new ImagePickerPluginUtils(activity);
    }


    /**
     * setListener 监听事件
     *
     * @param listener
     */
    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    /**
     * setPickerListener 回调JS使用
     *
     * @param action
     */
    public void setPickerListener(final Action<List<String>> action) {
        this.action = action;
    }

    /**
     * onActivityResult 选择图片结束，回调框架处理
     *
     */
    public void onActivityResult(final List<ImageItem> list) {
        // onStart runs on the caller's thread before the task is queued; every later callback runs
        // on the worker thread.
        if (listener != null) listener.onStart();
        final List<ImageItem> listpath = list;

        //因为NativeUtil.compressBitmap(bitmap, target)压缩是耗时操作 而且传输JS数据时需要字符串数据，所以加入子线程处理
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null list ends the task quietly: after onStart, neither onCompleted nor
                    // onError is called.
                    if (listpath != null) {
                        List<String> datas = new ArrayList<>();
                        for (ImageItem imgItem : listpath) {
                            //获取原图
                            FileInputStream srcIn = new FileInputStream(imgItem.path);
                            Bitmap bitmap;
                            try {
                                bitmap = BitmapFactory.decodeStream(srcIn);
                            } finally {
                                srcIn.close();
                            }
                            // Items with the same name share one cache path, and each overwrites
                            // the previous compressed file.
                            String target = mActivity.getCacheDir().getPath() + "/" + imgItem.name;
                            NativeUtil.compressBitmap(bitmap, target);
                            FileInputStream fis = new FileInputStream(target);
                            // stream2Byte also closes fis.
                            byte[] imgByte = FileUtils.stream2Byte(fis);
                            // Base64.DEFAULT wraps long output with line breaks, and those breaks
                            // stay inside the joined string.
                            String strBASE64 = Base64.encodeToString(imgByte, Base64.DEFAULT);
                            //存在list里返回给JS调用
                            datas.add(imgItem.path + "$$" + imgItem.addTime + "$$" + strBASE64);
                        }
                        // A null action throws NullPointerException, which the RuntimeException
                        // branch reports through onError, so onCompleted is skipped.
                        action.call(datas);
                        if (listener != null) listener.onCompleted();
                    }
                } catch (FileNotFoundException e) {
                    if (listener != null) listener.onError(e);
                } catch (IOException e) {
                    if (listener != null) listener.onError(e);
                } catch (RuntimeException e) {
                    if (listener != null) listener.onError(e);
                }
            }
        });
        // shutdown lets the one submitted task finish and then lets the thread end; no new tasks
        // are accepted.
        executor.shutdown();
    }


    public interface OnListener {
        void onError(Throwable e);

        void onCompleted();

        void onStart();
    }

    public interface Action<T> {
        void call(T t);
    }


}
