/*
 * Two-button toggle that highlights one side at a time. Construction reads two label strings from
 * the TabView styleable, inflates layout_tab, rounds the outer corners of each button and starts
 * with the left side selected. A tap, or setPageSelected, swaps the selected and unselected colour
 * schemes. Only taps notify the optional TabClickListener, so the tabs can be synced from outside
 * without firing it.
 */
package com.calnotec.esports.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.widget.StateButton;
import com.calnotec.esports.R;

public class TabView extends LinearLayout implements View.OnClickListener {

    private StateButton btnRight, btnLeft;
    private TabClickListener tabClicklistener = null;

    public TabView(Context context) {
        // the delegated constructor already inflates and initialises the view
        this(context, null);
    }

    public TabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indices 0 and 1 are positions within the R.styleable.TabView array, so reordering its
        // declared attributes swaps which text lands on which button.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.TabView, defStyleAttr, 0);
        String leftText = t.getString(0);
        String rightText = t.getString(1);
        // Both strings are already read, so the TypedArray can be recycled before the view is
        // built.
        t.recycle();
        // Must run before the setters below, because it is what assigns btnLeft and btnRight.
        initView();
        setLeftText(leftText);
        setRightText(rightText);

    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tab, this);
        btnLeft = findViewById(R.id.tab_btn_left);
        btnRight = findViewById(R.id.tab_btn_right);
        int dp_20 = DensityUtil.dip2px(getContext(), 20);
        // Eight values read as four pairs: the left button rounds pairs one and four and the right
        // button rounds pairs two and three, so only the outer sides of the pair are curved.
        btnLeft.setRadius(new float[]{dp_20, dp_20, 0, 0, 0, 0, dp_20, dp_20});
        btnRight.setRadius(new float[]{0, 0, dp_20, dp_20, dp_20, dp_20, 0, 0});
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        // The left tab starts selected.
        loadLeft();
    }

    public void loadRight() {
        setSelectStyle(btnRight);
        setUnSelectStyle(btnLeft);
    }

    public void loadLeft() {
        setSelectStyle(btnLeft);
        setUnSelectStyle(btnRight);
    }

    /**
     * Selected means background color_FF6B2A with white text; setUnSelectStyle is the exact
     * inverse. Only the normal-state colours are changed.
     */
    public void setSelectStyle(StateButton btn) {
        btn.setNormalBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FF6B2A));
        btn.setNormalTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
    }

    public void setUnSelectStyle(StateButton btn) {
        btn.setNormalBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_white));
        btn.setNormalTextColor(ContextCompat.getColor(getContext(), R.color.color_FF6B2A));
    }


    @Override
    public void onClick(View view) {
        // The style is switched before the listener runs, so the listener already sees the new
        // selection.
        switch (view.getId()) {
            case R.id.tab_btn_left:
                loadLeft();
                if (tabClicklistener != null) {
                    tabClicklistener.doLeftClick();
                }
                break;
            case R.id.tab_btn_right:
                loadRight();
                if (tabClicklistener != null) {
                    tabClicklistener.doRightClick();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Changes only the style and never calls the listener; positions other than 0 and 1 leave the
     * current selection unchanged.
     */
    public void setPageSelected(int position) {
        switch (position) {
            case 0:
                loadLeft();
                break;
            case 1:
                loadRight();
                break;
        }
    }

    public TabView setLeftText(String leftText) {
        // A null label, such as an attribute absent from the layout, becomes empty text; returning
        // this allows chained calls.
        btnLeft.setText(leftText == null ? "" : leftText);
        return this;
    }
    public TabView setRightText(String rightText) {
        btnRight.setText(rightText == null ? "" : rightText);
        return this;
    }

    public interface TabClickListener {
        void doLeftClick();

        void doRightClick();
    }

    /**
     * Passing null removes the listener, and taps then only switch the style.
     */
    public void setTabClickListener(TabClickListener tabClickListener) {
        this.tabClicklistener = tabClickListener;
    }
}
