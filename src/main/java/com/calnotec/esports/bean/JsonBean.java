/*
 * Province entry for a picker. getPickerViewText supplies the province name, and each CityBean
 * carries a city name and its list of area names, giving a province, city, area tree.
 */
package com.calnotec.esports.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * assets 中 province.json 的省份: 省名, 城市及其地区
 */
public class JsonBean implements Serializable, IPickerViewData {
    private String name;
    /**
     * Null until assigned; nothing here creates an empty list, so callers iterating cities should
     * check.
     */
    private List<CityBean> cityList;

    public List<CityBean> getCityList() {
        return cityList;
    }

    /**
     * 选择器显示的文字: 省名
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Static nested and Serializable, so it can be created without an outer instance and
     * serialized with it.
     */
    public static class CityBean implements Serializable {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }

    }

}
