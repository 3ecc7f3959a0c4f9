/*
 * Model contract that creates a card order through Weixin or Alipay from Params. Both routes hand
 * back an OrderVo on success and a message on failure, each through its own listener method.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.game_square.bean.OrderVo;

public interface IWebCardModel extends BaseModel {

    void doCreateWeixinCardOrder(Params params, IWebCardModelListener iWebCardModelListener);
    void doCreateAlipayCardOrder(Params params, IWebCardModelListener iWebCardModelListener);


    public interface IWebCardModelListener extends BaseView{

        void doCreateWeixinCardOrderFail(String msg);
        void doCreateWeixinCardOrderSuccess(OrderVo orderVo);

        void doCreateAlipayCardOrderFail(String msg);
        void doCreateAlipayCardOrderSuccess(OrderVo orderVo);
    }
}
