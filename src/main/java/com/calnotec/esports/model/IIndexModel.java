/*
 * Declares the home index requests for banner ads, custom buttons and the event list, all
 * reporting to one IndexModelListener. Ads and buttons arrive as plain Lists, and every failure
 * callback carries only a message.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.bean.EventBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.CustomButtonBean;

import java.util.List;

public interface IIndexModel extends BaseModel {

    //获取轮播图列表
    void doGetAdsList(Params params, IndexModelListener indexModelListener);

    //获取按钮列表
    void doGetCustomButtonList(Params params, IndexModelListener indexModelListener);

    //获取活动列表
    void doGetEventList(Params params, IndexModelListener indexModelListener);

    interface IndexModelListener extends BaseView {

        void doGetAdsListSuccess(List<AdsBean> object);

        void doGetAdsListFail(String message);

        void doGetCustomButtonListSuccess(List<CustomButtonBean> object);

        void doGetCustomButtonListFail(String message);

        /**
         * Events come wrapped in PageCallBack of EventBean, unlike IActionModel's doGetEventList,
         * which returns a plain AdsBean list.
         */
        void doGetEventListSuccess(PageCallBack<List<EventBean>> object);

        void doGetEventListFail(String message);

    }
}
