/*
 * Groups search results into a shop list, an app list and an event list.
 */
package com.calnotec.esports.game_square.bean;

import com.calnotec.esports.bean.EventBean;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchBean implements Serializable {
    /**
     * Each list starts empty rather than null. The getters return the list itself, so any change a
     * caller makes to it shows up in this bean.
     */
    private List<ShopInfo> shopList = new ArrayList<>();
    private List<AppInfo> appList = new ArrayList<>();
    private List<EventBean> eventList = new ArrayList<>();

    public List<ShopInfo> getShopList() {
        return shopList;
    }

    public List<AppInfo> getAppList() {
        return appList;
    }

    public List<EventBean> getEventList() {
        return eventList;
    }

}
