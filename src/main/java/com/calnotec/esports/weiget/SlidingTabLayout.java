/*
 * Wraps a third-party sliding tab strip and a trailing TextView in a ConstraintLayout by inflating
 * layout_sliding into itself. It then exposes both children through getters, so callers configure
 * the tabs and the extra button directly.
 */
package com.calnotec.esports.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calnotec.esports.R;

public class SlidingTabLayout extends ConstraintLayout {
    private com.flyco.tablayout.SlidingTabLayout layoutTab;
    private TextView ivMore;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniView();
    }

    /**
     * Called from the three-argument constructor, which the shorter ones chain to, so every
     * construction path inflates once; the children exist only after this runs.
     */
    private void iniView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_sliding, this);
        layoutTab = findViewById(R.id.layout_sliding_tab);
        ivMore = findViewById(R.id.iv_more);
    }


    public TextView getIvMore() {
        return ivMore;
    }

    public com.flyco.tablayout.SlidingTabLayout getLayoutTab() {
        return layoutTab;
    }
}
