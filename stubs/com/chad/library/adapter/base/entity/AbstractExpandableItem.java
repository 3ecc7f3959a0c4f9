// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity.AbstractExpandableItem).
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 可展开的数据项：展开时 BaseQuickAdapter.expand 把子项插入到它后面，collapse 再移除
 */
public abstract class AbstractExpandableItem<T> {
    private boolean mExpanded = false;
    private List<T> mSubItems;

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public List<T> getSubItems() {
        return mSubItems;
    }

    public void addSubItem(T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }

    /** 层级，0 为最外层 */
    public abstract int getLevel();
}
