/*
 * Builds a reusable title bar. The constructor chain inflates view_title into this
 * ConstraintLayout, passes the view and its runtime class to HolyInject so the @ViewInject fields
 * can be bound to the inflated children, then sets top padding and background. Callers reach the
 * title, side texts, back and right icons and divider only through the getters, so any change must
 * happen after construction.
 */
package com.calnotec.esports.weiget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.belnorex.base.ioc.HolyInject;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.calnotec.esports.R;

/**
 * @Describe 适用于activity标题布局
 */

public class BaseHeadView extends ConstraintLayout {
    @ViewInject(R.id.viewTitle_tv_title)
    protected TextView tvTitle;//标题
    @ViewInject(R.id.viewTitle_tv_right)
    protected TextView tvRight;//最右边文字
    @ViewInject(R.id.viewTitle_tv_left)
    protected TextView tvLeft;//最左边文字
    @ViewInject(R.id.viewTitle_iv_back)
    protected ImageView ivBack;//返回图标
    @ViewInject(R.id.viewTitle_iv_right)
    protected ImageView ivRight;//最右边图标
    @ViewInject(R.id.viewTitle_view_line)
    protected View viewLine;//下划线


    public BaseHeadView(Context context) {
        this(context, null);
    }

    public BaseHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniView();
    }

    /**
     * Inflation comes before the inject call so the tagged ids are already children. getClass()
     * hands over the runtime class, so a subclass is passed as itself. The top padding equals the
     * statusbar_view_height dimension and keeps left, right and bottom padding at zero.
     */
    private void iniView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_title, this);
        HolyInject.inject(this, this.getClass(), this);
        setPadding(0, getResources().getDimensionPixelSize(R.dimen.statusbar_view_height), 0, 0);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_202329));
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public View getViewLine() {
        return viewLine;
    }
}
