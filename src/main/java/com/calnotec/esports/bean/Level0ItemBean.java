/*
 * Top-level header of an expandable list with a public title field. The expandable base class
 * holds its Level1ItemBean children.
 */
package com.calnotec.esports.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 可展开列表的第一级: 标题, 子项为 Level1ItemBean
 */
public class Level0ItemBean extends AbstractExpandableItem<Level1ItemBean> implements MultiItemEntity {

    public String title;

    public Level0ItemBean(String title) {
        this.title = title;
    }

    /**
     * Constant 0 for every instance, letting the multi-item adapter pick the header layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Depth 0 marks this as the outermost level for expand and collapse.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
