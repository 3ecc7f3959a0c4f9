/*
 * Makes a GridView measure itself tall enough for all its rows, so an outer scrolling container
 * does the scrolling.
 */
package com.calnotec.esports.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 展开全部行的 GridView（放在滚动容器里时不自己滚动）
 */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec stores its mode in the top two bits, so the size is shifted down by two to
        // fit the remaining bits. AT_MOST with that size lets the grid take the full height of
        // every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
