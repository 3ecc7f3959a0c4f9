/*
 * TextView that shows the selected item's text and, on touch release, toggles a PopupWindow that
 * holds a ListView of items. setItems installs a MaterialSpinnerAdapter and selects index 0.
 * setSelectedIndex keeps selectedIndex, the adapter's selection and the shown text in step. A row
 * click converts the row position back into an index of the full item list, selects that index,
 * closes the popup and reports the item.
 */
package com.calnotec.esports.weiget.spinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * 下拉选择框：显示选中项文字，点击在下方弹出其余各项；选中后回调 OnItemSelectedListener，
 * 回调的 position 是 setItems 列表中的下标
 */
public class MaterialSpinner extends AppCompatTextView {
    private final PopupWindow popupWindow;
    private final ListView listView;
    private MaterialSpinnerBaseAdapter adapter;
    private int selectedIndex;
    private OnItemSelectedListener onItemSelectedListener;

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setClickable(true);
        listView = new ListView(context);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // 列表里略去了当前选中项，之后的行要加 1 才是原列表下标
            if (!adapter.isHintEnabled() && position >= selectedIndex && adapter.getItems().size() != 1) {
                // Example: items A, B, C, D with B selected (index 1). Tapping row 1 gives
                // position 2, which is item C. With a single item no shift is applied.
                position++;
            }
            setSelectedIndex(position);
            collapse();
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(MaterialSpinner.this, position, id, adapter.get(position));
            }
        });
        // Focusable popup with a white background that is dismissed by touches outside it.
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Toggles the popup on lift, then still hands the event to super so normal click handling
        // runs.
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled() && isClickable()) {
            if (popupWindow.isShowing()) {
                collapse();
            } else {
                expand();
            }
        }
        return super.onTouchEvent(event);
    }

    public <T extends SpinnerBean> void setItems(List<T> items) {
        adapter = new MaterialSpinnerAdapter<>(getContext(), items);
        listView.setAdapter(adapter);
        // An empty list fails the range check in setSelectedIndex, so the previous text stays.
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int position) {
        // Ignores calls made before setItems and positions outside the list.
        if (adapter == null || position < 0 || position >= adapter.getItems().size()) {
            return;
        }
        selectedIndex = position;
        adapter.notifyItemSelected(position);
        Object item = adapter.get(position);
        setText(item instanceof SpinnerBean ? ((SpinnerBean) item).getText() : String.valueOf(item));
    }

    public void expand() {
        // Needs items and an attached window. The popup takes the spinner's width and opens just
        // below it.
        if (adapter == null || adapter.getCount() == 0 || popupWindow.isShowing() || getWindowToken() == null) {
            return;
        }
        popupWindow.setWidth(getWidth());
        popupWindow.showAsDropDown(this);
    }

    public void collapse() {
        popupWindow.dismiss();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(MaterialSpinner view, int position, long id, T item);
    }
}
