/*
 * Base adapter for MaterialSpinner rows. Each row is a platform simple_list_item_1 TextView that
 * shows getItemText, and notifyItemSelected stores the chosen index and refreshes the list.
 * Subclasses supply the full list through getItems and get, which MaterialSpinner indexes with
 * full-list positions.
 */
package com.calnotec.esports.weiget.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * MaterialSpinner 下拉列表的适配器基类：记住选中的位置，列表行显示 SpinnerBean.getText()
 */
public abstract class MaterialSpinnerBaseAdapter<T> extends BaseAdapter {
    private final Context context;
    private int selectedIndex;

    public MaterialSpinnerBaseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as TextViews, because every row this adapter creates is one.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        textView.setText(getItemText(position));
        return textView;
    }

    public String getItemText(int position) {
        Object item = getItem(position);
        // Falls back to String.valueOf, so a null item shows "null".
        return item instanceof SpinnerBean ? ((SpinnerBean) item).getText() : String.valueOf(item);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void notifyItemSelected(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    /**
     * 没有调用方设置提示文字，选中项总是从列表中略去
     */
    public boolean isHintEnabled() {
        return false;
    }

    public abstract T get(int position);

    public abstract List<T> getItems();
}
