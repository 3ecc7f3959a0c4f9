/*
 * Wraps layout_navigation2 in a ConstraintLayout and hands out its SegmentTabLayout, so callers
 * set tabs and listeners on the returned instance. The one- and two-argument constructors chain
 * down to the three-argument one, so the layout is inflated exactly once.
 */
package com.calnotec.esports.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.flyco.tablayout.SegmentTabLayout;
import com.calnotec.esports.R;

/**
 * 導航欄
 */
public class NavigationLayout2 extends ConstraintLayout {
    private SegmentTabLayout layoutTab;

    public NavigationLayout2(@NonNull Context context) {
        this(context, null);
    }

    public NavigationLayout2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationLayout2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniView();
    }

    private void iniView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_navigation2, this);
        // Null if layout_navigation2 has no view with the id layout_tab.
        layoutTab = findViewById(R.id.layout_tab);
    }

    public SegmentTabLayout getLayoutTab() {
        return layoutTab;
    }
}
