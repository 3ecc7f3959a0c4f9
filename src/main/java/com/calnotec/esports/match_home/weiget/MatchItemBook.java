/*
 * Labelled dropdown row around a MaterialSpinner whose positions index into spinnerBeans. When
 * there is nothing to choose, the list holds a single "请选择" placeholder. reset swaps in new items,
 * selects the first, reports it to the listener as a selection and can open the dropdown. A click
 * opens the dropdown only when there is more than one item. If only the placeholder is present,
 * the click calls listener.doNoThing. The listener is optional, and every call site checks it for
 * null.
 */
package com.calnotec.esports.match_home.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotec.esports.R;
import com.calnotec.esports.weiget.spinner.MaterialSpinner;
import com.calnotec.esports.weiget.spinner.SpinnerBean;

import java.util.ArrayList;
import java.util.List;

public class MatchItemBook extends RelativeLayout {
    private TextView tvLeft;
    private MaterialSpinner sp;

    public static final int TYPE_VISIBLE = 0;
    private int icType;
    private String leftText;
    private String rightText;

    public MatchItemBook(Context context) {
        this(context, null);
    }

    public MatchItemBook(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchItemBook(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by position from the MatchItemBook styleable. Index 1 becomes the
        // left label that iniView applies, so this must happen before iniView.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MatchItemBook, defStyleAttr, 0);
        leftText = a.getString(1);
        rightText = a.getString(2);
        icType = a.getInt(0, TYPE_VISIBLE);

        //释放资源，
        a.recycle();
        iniView();
    }

    private final List<SpinnerBean> spinnerBeans = new ArrayList<>();
    private String 请选择 = "请选择";

    private void iniView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_match_book, this);
        tvLeft = findViewById(R.id.tv_left);
        sp = findViewById(R.id.sp);
        setLeftText(leftText);
        // resetData runs before setItems so the spinner starts with the placeholder at index 0.
        resetData();
        sp.setItems(spinnerBeans);
        setOnItemClick();
        sp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The placeholder is recognised by its text, so a real item with the same text
                // would also trigger doNoThing.
                if (spinnerBeans.size() == 1 && spinnerBeans.get(0).getText().equals(请选择) && listener != null)
                    listener.doNoThing();
                // With a single item there is nothing to pick, so the dropdown is collapsed
                // instead.
                if (spinnerBeans.size() > 1) {
                    sp.expand();
                }else {
                    sp.collapse();
                }
            }
        });
    }

    /**
     * This appends without clearing, so callers must empty the list first. The list is empty on
     * the first call, and reset clears it before calling this.
     */
    private void resetData() {
        spinnerBeans.add(new SpinnerBean(请选择));
        sp.setSelectedIndex(0);
    }

    public MatchItemBook setLeftText(String str) {
        tvLeft.setText(str == null ? "" : str);
        return this;
    }

    public void setOnItemClick() {
        sp.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                if (listener != null) {
                    SpinnerBean booksBean = spinnerBeans.get(position);
                    listener.onItemSelected(view, position, booksBean);
                }
            }
        });
    }

    public interface SpinnerItemClickListener {
        void doNoThing();

        void onItemSelected(MaterialSpinner view, int position, SpinnerBean booksBean);
    }

    private SpinnerItemClickListener listener = null;

    /**
     * A null or empty list restores only the placeholder and does not notify the listener.
     * Otherwise item 0 is selected and immediately reported to the listener. Example: a three-item
     * list with isExpand true reports position 0 and then opens the dropdown. A one-item list is
     * reported but never expanded.
     */
    public <T extends SpinnerBean> void reset(List<T> list, boolean isExpand) {
        spinnerBeans.clear();
        if (list == null || list.size() <= 0) {
            resetData();
        } else {
            spinnerBeans.addAll(list);
            sp.setSelectedIndex(0);
            if (listener != null)
                listener.onItemSelected(sp, 0, spinnerBeans.get(0));
            //选择展开
            if (spinnerBeans.size() > 1&&isExpand) {
                sp.expand();
            }

        }
    }
    /**
     * This overload always asks for the dropdown to open.
     */
    public <T extends SpinnerBean> void reset(List<T> list) {
        reset(list,true);
    }

    public void setListener(SpinnerItemClickListener listener) {
        this.listener = listener;
    }
}
