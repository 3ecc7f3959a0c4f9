/*
 * Describes one shop: its name, merchant type, id, link, cover image and image list, location
 * split into province, city, district and address, lowest price, tag, phone and hours. It extends
 * SpinnerBean and overrides getText.
 */
package com.calnotec.esports.game_square.bean;

import com.calnotec.esports.weiget.spinner.SpinnerBean;

import java.io.Serializable;
import java.util.List;

public class ShopInfo extends SpinnerBean implements Serializable {
    private String name;
    private Integer mchType;
    private Integer shopId;
    private String skipUrl;
    private String image;
    private String province;
    private String city;
    private String district;
    private String address;
    private String lowPrice;
    private String tag;
    private String mobile;
    /**
     * Plain Strings, unlike the ImageInfo lists used by the forum beans.
     */
    private List<String> images;
    private String hours;

    /**
     * 门店下拉框显示门店名
     */
    @Override
    public String getText() {
        // Returns the same field as getName, so a shop with no name gives null text.
        return name;
    }

    public String getName() {
        return name;
    }

    public Integer getMchType() {
        return mchType;
    }

    public Integer getShopId() {
        return shopId;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public String getImage() {
        return image;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    public String getTag() {
        return tag;
    }

    public String getMobile() {
        return mobile;
    }

    public List<String> getImages() {
        return images;
    }

    public String getHours() {
        return hours;
    }

}
