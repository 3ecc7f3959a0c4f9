/*
 * One callback pair for shop pay orders loaded page by page. On success they arrive wrapped in a
 * PageCallBack of ShopPayOrderBean.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.ShopPayOrderBean;

import java.util.List;

public interface IShopPayOrderView extends BaseView {

    void doGetShopPayOrderListSuccess(PageCallBack<List<ShopPayOrderBean>> page);

    void doGetShopPayOrderListFail(String msg);

}
