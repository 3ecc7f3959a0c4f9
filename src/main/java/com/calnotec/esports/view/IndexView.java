/*
 * Callbacks for the index screen. Ads and custom buttons arrive as plain Lists, while events come
 * paged as a PageCallBack of EventBean, and each request has its own fail method with a message.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.bean.EventBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.CustomButtonBean;

import java.util.List;

public interface IndexView extends BaseView {

    void doGetAdsListSuccess(List<AdsBean> list);

    void doGetAdsListFail(String msg);

    void doGetEventListSuccess(PageCallBack<List<EventBean>> page);

    void doGetEventListFail(String msg);

    void doGetCustomButtonListSuccess(List<CustomButtonBean> list);

    void doGetCustomButtonListFail(String msg);

}
