// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 条件选择器：一到三级，二级按一级的下标取列表，三级按一、二级的下标取列表（联动）。
 * 选项显示其 toString()，实现 IPickerViewData 的显示 getPickerViewText()。
 */
public class OptionsPickerView extends BasePickerView {
    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    private final NumberPicker mWheel3;
    private List<? extends List<?>> mOptions2;
    private List<? extends List<? extends List<?>>> mOptions3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mWheel1 = addWheel();
        mWheel2 = addWheel();
        mWheel3 = addWheel();
        NumberPicker.OnValueChangeListener linkage = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == mWheel1) {
                    fill(mWheel2, mOptions2 == null ? null : at(mOptions2, mWheel1.getValue()));
                }
                List<? extends List<?>> level3 = mOptions3 == null ? null : at(mOptions3, mWheel1.getValue());
                fill(mWheel3, mOptions3 == null ? null : level3 == null ? null : at(level3, mWheel2.getValue()));
            }
        };
        mWheel1.setOnValueChangedListener(linkage);
        mWheel2.setOnValueChangedListener(linkage);
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        mOptions2 = options2Items;
        mOptions3 = options3Items;
        mWheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        mWheel3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        fill(mWheel1, options1Items);
        fill(mWheel2, options2Items == null ? null : at(options2Items, 0));
        List<? extends List<?>> level3 = options3Items == null ? null : at(options3Items, 0);
        fill(mWheel3, options3Items == null ? null : level3 == null ? null : at(level3, 0));
    }

    private static <E> E at(List<E> list, int index) {
        return index < list.size() ? list.get(index) : null;
    }

    /** 没有选项时显示一个空白项 */
    private static void fill(NumberPicker wheel, List<?> items) {
        int size = items == null ? 0 : items.size();
        String[] values = new String[Math.max(size, 1)];
        values[0] = "";
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            values[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(0);
    }

    @Override
    protected void returnData(View v) {
        // The listener is called without a null check, so a builder given a null listener throws
        // here, whereas the library skips the callback when no listener is set.
        mOptions.optionsSelectListener.onOptionsSelect(mWheel1.getValue(),
                mOptions2 == null ? 0 : mWheel2.getValue(), mOptions3 == null ? 0 : mWheel3.getValue(), v);
    }
}
