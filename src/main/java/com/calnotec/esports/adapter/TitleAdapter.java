/*
 * Feeds a ViewPager from two lists matched by index: fragments from one and tab titles from the
 * other, so both lists must be the same length. getItem resets a counter and getItemPosition
 * advances it, which decides on each pager refresh whether a fragment is kept or rebuilt; both
 * setters tune that counter from outside. Forum ids are only stored and returned.
 */
package com.calnotec.esports.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 包含fragment的适配器
 */
public class TitleAdapter extends FragmentStatePagerAdapter {
    private List<String> mTitles;
    private List<Fragment> mData;
    private List<Integer> forumIds;

    private int currentCount;//当前执行的次数
    private int defaultCount;//默认执行的次数
    public final static int INIT_COUNT = -1;//初始化次数

    public TitleAdapter(FragmentManager fm, List<Fragment> list, List<String> titles) {
        super(fm);
        mTitles = titles;
        mData = list;
    }

    public List<String> getTitles() {
        return mTitles;
    }

    public List<Fragment> getFragments() {
        return mData;
    }

    public List<Integer> getForumIds() {
        return forumIds;
    }

    public void setForumIds(List<Integer> forumIds) {
        this.forumIds = forumIds;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Starting at -1 means the first getItemPosition call after a new fragment is made brings
        // the counter to 0.
        currentCount = INIT_COUNT;//每次调用了getItem方法就重新初始化currentCount的值
        return mData.get(position);
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public void setDefaultCount(int defaultCount) {
        this.defaultCount = defaultCount;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Example with defaultCount 2: the calls raise currentCount to 0 and then 1, and both get
        // the parent's answer, so the fragments stay; the third call reaches 2 and returns
        // POSITION_NONE, so the pager destroys and recreates that page. If defaultCount is left at
        // 0, every call returns POSITION_NONE.
        currentCount++;//每次调用这个方法都+1，如果currentCount<defaultCount就交给父类处理；反之返回POSITION_NONE重新加载fragment
        if (currentCount < defaultCount) {
            return super.getItemPosition(object);
        } else {
            return POSITION_NONE;
        }
    }
}
