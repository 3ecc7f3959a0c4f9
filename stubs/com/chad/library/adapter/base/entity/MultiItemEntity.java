// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity.MultiItemEntity).
package com.chad.library.adapter.base.entity;

/**
 * 多类型列表的数据项：getItemType 决定使用哪一个布局
 */
public interface MultiItemEntity {
    int getItemType();
}
