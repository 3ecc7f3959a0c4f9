// Stand-in for Android-PickerView's wheel item interface (com.contrarywind.interfaces.IPickerViewData).
package com.contrarywind.interfaces;

/**
 * 选择器上的实体项: 显示 getPickerViewText() 返回的文字
 */
public interface IPickerViewData {
    String getPickerViewText();
}
