/*
 * Spinner adapter over a list of SpinnerBean items. Without a hint, it hides the selected item
 * from the drop-down by shifting positions past it.
 */
package com.calnotec.esports.weiget.spinner;

import android.content.Context;

import java.util.List;

public class MaterialSpinnerAdapter<T extends SpinnerBean> extends MaterialSpinnerBaseAdapter {
    private final List<T> items;

    public MaterialSpinnerAdapter(Context context, List<T> items) {
        super(context);
        this.items = items;
    }

    @Override public int getCount() {
        int count = items.size();
        // For example, 4 items with no hint give 3 rows, while a single item is always listed.
        return count == 1 || isHintEnabled() ? count : count - 1;
    }

    @SuppressWarnings("unchecked") @Override public T getItem(int position) {
        if (isHintEnabled()) {
            return items.get(position);
        } else if (position >= getSelectedIndex() && items.size() != 1) {
            // skip the currently selected item
            return items.get(position + 1);
        } else {
            return items.get(position);
        }
    }

    /**
     * Unlike getItem, this indexes the raw list directly and does not skip the selected entry.
     */
    @Override public T get(int position){
        return items.get(position);
    }

    @Override public List<T> getItems() {
        return items;
    }

}
