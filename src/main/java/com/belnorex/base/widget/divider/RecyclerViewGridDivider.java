/*
 * Gives each grid cell item offsets so that every gap between columns is horizontalSpacing wide
 * and every gap between rows is verticalSpacing tall, with nothing added on the outer edges. It
 * splits each column gap between the two cells beside it so that every cell loses the same width.
 * The leading headCount adapter items get zero offsets and are left out of the column count.
 */
package com.belnorex.base.widget.divider;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：列与列之间 horizontalSpacing、行与行之间 verticalSpacing，外边缘不留空（由 RecyclerView 的 padding 负责）。
 * 前 headCount 项（头部）不参与网格，也不加间距。spanCount 须与 GridLayoutManager 的列数一致。
 */
public class RecyclerViewGridDivider extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;
    /**
     * Items before this adapter position get no offsets; set it before layout so that columns are
     * counted from the first grid item.
     */
    private int headCount;

    public RecyclerViewGridDivider(int spanCount, int horizontalSpacing, int verticalSpacing) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    public void setHeadCount(int headCount) {
        this.headCount = headCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Subtracting headCount makes the first grid item position 0. A view with no adapter
        // position (-1) also comes out negative and gets zero offsets.
        int position = parent.getChildAdapterPosition(view) - headCount;
        if (position < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // The column comes from the position modulo spanCount, so every item is counted as one
        // span.
        int column = position % spanCount;
        // Example with spanCount 3 and horizontalSpacing 30: the columns get left/right 0/20,
        // 10/10 and 20/0. Each gap is 20+10 = 30 and each cell gives up 20.
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        // Only rows after the first get a top gap, so nothing is added above the grid.
        outRect.top = position >= spanCount ? verticalSpacing : 0;
        outRect.bottom = 0;
    }
}
