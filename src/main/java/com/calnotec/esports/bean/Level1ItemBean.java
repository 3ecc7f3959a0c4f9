/*
 * Wraps a MatchPersonnelObjRequest as an expandable item for a BaseQuickAdapter list. It reports
 * item type 1 and level 1, which the adapter uses to pick the row layout and nesting depth.
 */
package com.calnotec.esports.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calnotec.esports.bean.request.MatchPersonnelObjRequest;

public class Level1ItemBean extends AbstractExpandableItem implements MultiItemEntity {

    public MatchPersonnelObjRequest request;

    public Level1ItemBean(MatchPersonnelObjRequest request) {
        this.request = request;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }

    public MatchPersonnelObjRequest getRequest() {
        return request;
    }
}
