package com.calnotec.esports.utils.helper;

/**
 * 列表拖动排序/滑动删除时通知 adapter
 */
public interface ItemTouchHelperAdapter {

    /**
     * 把 fromPosition 的项移到 toPosition, 处理了返回 true
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * position 的项被滑走
     */
    void onItemDismiss(int position);
}
