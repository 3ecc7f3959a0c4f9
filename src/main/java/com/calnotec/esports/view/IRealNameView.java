/*
 * Real-name callbacks. Success carries a WXPayBean rather than user data.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.wx.WXPayBean;

public interface IRealNameView extends BaseView {

    void doRealNameSuccess(WXPayBean pay);

    void doRealNameFail(String msg);

}
