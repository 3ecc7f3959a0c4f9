/*
 * Order creation callbacks. Success delivers an OrderBean, and failure delivers a message.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.OrderBean;

public interface IWebView extends BaseView {

    void doCreateOrderSuccess(OrderBean data);

    void doCreateOrderFail(String msg);

}
