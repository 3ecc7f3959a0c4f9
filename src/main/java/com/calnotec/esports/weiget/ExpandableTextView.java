/*
 * Displays text that collapses to MAX_COLLAPSED_LINES lines, with a toggle link. setText and
 * clicks set a relayout flag, and onMeasure then measures the full text, hides or shows the
 * toggle, and caps the lines. For list rows, the collapsed state is read from and written back to
 * the caller's SparseBooleanArray by position.
 */
package com.calnotec.esports.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotec.esports.R;

/**
 * 可折叠文字：超过 MAX_COLLAPSED_LINES 行时折叠，点“全文/收起”切换；
 * 列表中每个位置的折叠状态记在调用方的 SparseBooleanArray 里（默认折叠）
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int MAX_COLLAPSED_LINES = 4;
    private TextView tvContent;
    private TextView tvExpand;
    private boolean collapsed = true;
    /**
     * Set by setText and onClick so that the next onMeasure recomputes the collapse; otherwise
     * measuring is left to LinearLayout.
     */
    private boolean relayout;
    private SparseBooleanArray collapsedStatus;
    private int position;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_expandable_text, this);
        tvContent = findViewById(R.id.expandable_text);
        tvExpand = findViewById(R.id.expand_collapse);
        tvExpand.setOnClickListener(this);
    }

    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        // Positions that have never been toggled read as collapsed.
        collapsed = collapsedStatus.get(position, true);
        relayout = true;
        tvContent.setText(text);
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        if (collapsedStatus != null) {
            // Storing the state by position lets a recycled row restore it on the next setText.
            // Clicks before any setText only change this instance.
            collapsedStatus.put(position, collapsed);
        }
        relayout = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 只在 setText / 点击后重新判断是否需要折叠；页面直接给 TextView 设置文字时不处理
        if (!relayout) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        tvExpand.setVisibility(GONE);
        // The first measure runs with unlimited lines so that getLineCount reports the full length
        // of the text.
        tvContent.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // At 4 lines or fewer the toggle stays hidden and the first measure stands.
        if (tvContent.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (collapsed) {
            tvContent.setMaxLines(MAX_COLLAPSED_LINES);
        }
        tvExpand.setText(collapsed ? "全文" : "收起");
        tvExpand.setVisibility(VISIBLE);
        // The view is measured again because the line cap and the toggle's visibility changed the
        // needed height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public TextView getExpandTv() {
        return tvExpand;
    }
}
