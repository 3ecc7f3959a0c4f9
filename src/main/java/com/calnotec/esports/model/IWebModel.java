/*
 * Model contract with one call that creates an order from Params and answers its listener with
 * either an OrderBean or a failure message.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.OrderBean;
import com.calnotec.esports.bean.request.base.Params;

public interface IWebModel extends BaseModel {


    void doCreateOrder(Params params,IWebModelListener iWebModelListener);


    public interface IWebModelListener extends BaseView{

        void doCreateOrderFail(String msg);
        void doCreateOrderSuccess(OrderBean orderBean);

    }
}
