/*
 * Shows one TextView per calendar day from first to last inside a horizontal LinearLayout and
 * keeps one of them highlighted as the selection. Changing either end rebuilds the whole row and
 * moves the selection back to the first day. A tap selects that day's view and then reports its
 * date to the listener.
 */
package holy.com.datepicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 横向日期条: 显示 firstVisibleDate 到 lastVisibleDate 之间的每一天, 点击选中并回调.
 * 月份与 Calendar 一致, 从 0 开始.
 */
public class DatePickerTimeline extends HorizontalScrollView {

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day, int dayOfWeek);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final LinearLayout container;
    private final Calendar first = Calendar.getInstance();
    private final Calendar last = Calendar.getInstance();
    private OnDateSelectedListener onDateSelectedListener;
    private boolean followScroll;
    /**
     * Index of the highlighted child in container. build resets it to 0 before adding views, so
     * select never reads an index from an older row.
     */
    private int selectedIndex;

    public DatePickerTimeline(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);
        // first is initialised before last, so its time of day is never later; the loop in build
        // therefore also includes the thirtieth day, which gives 31 days by default, today
        // included.
        last.add(Calendar.DAY_OF_MONTH, 30);
        build();
    }

    public void setFirstVisibleDate(int year, int month, int day) {
        // Only year, month and day are replaced, so the time of day from construction stays. The
        // row is rebuilt at once, and the same holds for setLastVisibleDate.
        first.set(year, month, day);
        build();
    }

    public void setLastVisibleDate(int year, int month, int day) {
        last.set(year, month, day);
        build();
    }

    /**
     * 选中项是否滚动到可见区域中间
     */
    public void setFollowScroll(boolean followScroll) {
        this.followScroll = followScroll;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    private void build() {
        container.removeAllViews();
        selectedIndex = 0;
        // The loop walks a clone, so first itself is never advanced. If first is after last,
        // nothing is added and select(0) below returns early.
        Calendar c = (Calendar) first.clone();
        // 12 dp of padding: at density 2.0 that is 24 px left and right and 12 px top and bottom.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        while (!c.after(last)) {
            final int year = c.get(Calendar.YEAR);
            final int month = c.get(Calendar.MONTH);
            final int day = c.get(Calendar.DAY_OF_MONTH);
            final int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
            // Read before addView, so it equals this view's own position. Each listener captures
            // its own index and date.
            final int index = container.getChildCount();
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, padding / 2, padding, padding / 2);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes WEEK;
            // for example, Sunday the 5th shows 日 above 5.
            tv.setText(WEEK[dayOfWeek - 1] + "\n" + day);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (onDateSelectedListener != null) {
                        onDateSelectedListener.onDateSelected(year, month, day, dayOfWeek);
                    }
                }
            });
            container.addView(tv);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        select(0);
    }

    private void select(int index) {
        // Indexes past the last child are ignored, which also covers an empty row.
        if (index >= container.getChildCount()) {
            return;
        }
        ((TextView) container.getChildAt(selectedIndex)).setTextColor(Color.GRAY);
        // The previous selection has just been greyed. After build that is child 0, which is then
        // painted black again.
        selectedIndex = index;
        TextView tv = (TextView) container.getChildAt(index);
        tv.setTextColor(Color.BLACK);
        if (followScroll) {
            // Centres the tapped view: with left 300, scroll view width 1000 and item width 100
            // the target is 300 - 450 = -150, which HorizontalScrollView keeps at 0.
            smoothScrollTo(tv.getLeft() - (getWidth() - tv.getWidth()) / 2, 0);
        }
    }
}
