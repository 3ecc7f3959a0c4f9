/*
 * Supplies a paged shop list, a plain ads list and a paged list of hot apps. Each call passes the
 * caller's Params to the inherited post call and forwards the typed result or error message to the
 * matching method of an IGameSquareModelListener. The three calls hold no shared state, and this
 * class puts no order on them.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.ShopInfo;
import com.calnotec.esports.game_square.model.IGameSquareModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class GameSquareModelImpl extends ModelImplMedium implements IGameSquareModel {
    @Override
    public void doGetShopPageList(Params params, IGameSquareModelListener listener) {
        // Shops arrive in a PageCallBack wrapper, so paging data stays with the list when it is
        // passed on.
        post(params, new ModelCallBack<PageCallBack<List<ShopInfo>>>() {
            @Override
            protected void onNext(PageCallBack<List<ShopInfo>> data) {
                listener.doGetShopPageListSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doGetShopPageListFail(err);
            }
        });
    }

    @Override
    public void doGetAdsList(Params params, IGameSquareModelListener listener) {
        // Ads come as a bare List of AdsBean with no page wrapper.
        post(params, new ModelCallBack<List<AdsBean>>() {
            @Override
            protected void onNext(List<AdsBean> data) {
                listener.doGetAdsListSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doGetAdsListFail(err);
            }
        });
    }

    @Override
    public void doGeAppHotPagedList(Params params, IGameSquareModelListener listener) {
        // Hot apps use the same PageCallBack-of-AppInfo shape as doGetShopAppList in
        // GameDispatchModelImpl.
        post(params, new ModelCallBack<PageCallBack<List<AppInfo>>>() {
            @Override
            protected void onNext(PageCallBack<List<AppInfo>> data) {
                listener.doGeAppHotPagedListSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doGeAppHotPagedListFail(err);
            }
        });
    }
}
