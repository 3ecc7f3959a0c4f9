/*
 * Contract for loading shop payment orders page by page, with results delivered to the listener as
 * a PageCallBack wrapping a List of ShopPayOrderBean, or as an error message.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.ShopPayOrderBean;

import java.util.List;

public interface IShopPayOrderModel extends BaseModel {

    interface IShopPayOrderModelListener extends BaseView {
        void doGetShopPayOrderListSuccess(PageCallBack<List<ShopPayOrderBean>> back);

        void doGetShopPayOrderListFail(String errorMsg);
    }

    void doGetShopPayOrderList(Params params, IShopPayOrderModelListener listener);
}
