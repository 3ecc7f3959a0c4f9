/*
 * Static helpers for null-safe strings, package info, display metrics, grid dividers and single
 * selection in BaseQuickAdapter lists.
 */
package com.belnorex.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.belnorex.base.bean.CheckBean;
import com.belnorex.base.widget.divider.RecyclerViewGridDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 常用工具
 */
public class AppUtils {

    /**
     * 转为字符串, null 返回 ""
     */
    public static String getString(Object object) {
        return object == null ? "" : object.toString();
    }

    /**
     * 本应用的包信息, 取不到时返回 null
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 request only the basic package fields, such as versionName and versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.showErrorLog(e.getMessage());
            return null;
        }
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * 网格列表的间隔, 横纵间隔相同
     */
    public static RecyclerViewGridDivider getRecyclerViewGridDivider(int spanCount, int spacing) {
        return new RecyclerViewGridDivider(spanCount, spacing, spacing);
    }

    /**
     * 列表单选: 取消上次选中项, 选中 position(数据须为 {@link CheckBean}), 返回新的选中位置
     */
    public static int doSingleSelection(int lastPosition, BaseQuickAdapter adapter, int position) {
        // Every item must be a CheckBean and position must be in range, or the cast or get throws.
        List<?> data = adapter.getData();
        // -1 or a stale index past the end skips the uncheck, e.g. on the first selection.
        if (lastPosition >= 0 && lastPosition < data.size()) {
            ((CheckBean) data.get(lastPosition)).setCheck(false);
        }
        ((CheckBean) data.get(position)).setCheck(true);
        // A full refresh redraws both the old and the new row.
        adapter.notifyDataSetChanged();
        return position;
    }
}
