package com.belnorex.base.widget.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * LoopingViewPager 的适配器。循环（isInfinite 且多于一项）时页数为 n + 2：
 * 第 0 页是末项的替身，第 n + 1 页是首项的替身，真实项在 1..n。
 */
public abstract class LoopingPagerAdapter<T> extends PagerAdapter {
    protected Context context;
    protected List<T> itemList;
    protected boolean isInfinite;

    public LoopingPagerAdapter(Context context, ArrayList<T> itemList, boolean isInfinite) {
        this.context = context;
        this.itemList = itemList;
        this.isInfinite = isInfinite;
    }

    /**
     * The list is kept by reference and all pages rebuild; the pager's current item is not moved
     * here.
     */
    public void setItemList(List<T> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    protected abstract View inflateView(int viewType, ViewGroup container, int listPosition);

    protected abstract void bindView(View convertView, int listPosition, int viewType);

    /**
     * 真实项数
     */
    public int getListCount() {
        return itemList == null ? 0 : itemList.size();
    }

    public boolean isLooping() {
        // An empty or one-item list never loops, so getCount is then 0 or 1.
        return isInfinite && getListCount() > 1;
    }

    /**
     * 页位置换成列表位置：循环时 0 → n - 1，n + 1 → 0，其余减一
     */
    public int getListPosition(int pagerPosition) {
        // With n = 3, pager 0 maps to 2, pager 4 maps to 0, and pager 2 maps to 1.
        if (!isLooping()) {
            return pagerPosition;
        }
        int n = getListCount();
        if (pagerPosition == 0) {
            return n - 1;
        }
        if (pagerPosition == n + 1) {
            return 0;
        }
        return pagerPosition - 1;
    }

    @Override
    public int getCount() {
        return isLooping() ? getListCount() + 2 : getListCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int listPosition = getListPosition(position);
        // View type is always 0.
        View view = inflateView(0, container, listPosition);
        bindView(view, listPosition, 0);
        // The adapter adds the page itself, matching removeView in destroyItem.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // 数据换了就全部重建
        return POSITION_NONE;
    }
}
