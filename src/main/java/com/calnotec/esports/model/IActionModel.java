/*
 * Declares the model contract for loading the activity list: doGetEventList takes request Params
 * and a listener, which receives either the AdsBean list or a failure message.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.bean.request.base.Params;

import java.util.List;

public interface IActionModel extends BaseModel {

    //获取活动列表
    void doGetEventList(Params params, IActionModelListener iActionModelListener);

    interface IActionModelListener extends BaseView {

        //获取活动列表
        void doGetEventListSuccess(List<AdsBean> adsBeans);

        void doGetEventListFail(String message);

    }
}
