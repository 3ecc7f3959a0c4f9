/*
 * Adapts RecyclerView's ItemTouchHelper to an ItemTouchHelperAdapter. Long-press starts a drag,
 * getMovementFlags picks the allowed directions from the layout manager, and completed moves and
 * swipes are forwarded to the adapter by adapter position.
 */
package com.calnotec.esports.utils.helper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 长按拖动排序: 网格可上下左右拖, 不能滑删; 线性列表上下拖, 左右滑删
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Receives every move and dismiss; it is set once in the constructor.
     */
    private final ItemTouchHelperAdapter adapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            // Grids allow dragging in all four directions and give 0 for swipe flags, so rows
            // cannot be swiped away.
            return makeMovementFlags(dragFlags, 0);
        }
        // START and END follow the layout direction, so a swipe either way dismisses the item in
        // both left-to-right and right-to-left layouts.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (source.getItemViewType() != target.getItemViewType()) {
            // Refusing moves between different view types keeps, for example, a header from
            // swapping with a normal item.
            return false;
        }
        return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
