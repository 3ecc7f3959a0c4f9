/*
 * Holds an order id with two payment payloads, a WXPayBean and an alipay string; nothing here
 * checks which of them is present.
 */
package com.calnotec.esports.game_square.bean;

import com.calnotec.esports.wx.WXPayBean;
import java.io.Serializable;

public class OrderVo implements Serializable {
    private WXPayBean weixinInfo;
    private String alipayInfo;
    private String orderId;

    public WXPayBean getWeixinInfo() {
        return weixinInfo;
    }

    public String getAlipayInfo() {
        return alipayInfo;
    }

    public String getOrderId() {
        return orderId;
    }

}
