/*
 * Declares the paged gold transaction list request; success hands the listener a PageCallBack
 * wrapping a List of GoldUserLogBean rather than a bare list, while failure passes a message.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.GoldUserLogBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

public interface IGoldUserLogModel extends BaseModel {

    //获取金币明细列表
    void doGetGoldUserLogPagedList(Params params, IGoldUserLogModelListener iGoldUserLogModelListener);

    interface IGoldUserLogModelListener extends BaseView {

        void doGetGoldUserLogPagedListSuccess(PageCallBack<List<GoldUserLogBean>> pageCallBackLogBeans);

        void doGetGoldUserLogPagedListFail(String message);

    }
}
