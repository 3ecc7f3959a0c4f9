package com.calnotec.esports.bean;

import java.io.Serializable;
import java.util.List;

public class JsonBean implements Serializable {
    private List<?> cityList;
    private String pickerViewText;

    public List<?> getCityList() {
        return cityList;
    }

    public String getPickerViewText() {
        return pickerViewText;
    }

}
