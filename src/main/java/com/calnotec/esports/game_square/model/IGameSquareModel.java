/*
 * Declares three queries feeding one screen: an ads list, a paged shop list and a paged hot app
 * list. All of them take Params and one shared listener. The ads come back as a plain List of
 * AdsBean, while shops and apps arrive wrapped in PageCallBack.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.ShopInfo;

import java.util.List;

/**
 * @描述 游戏天地模型 数据模型 接口
 */
public interface IGameSquareModel extends BaseModel {

    void doGetAdsList(Params params, IGameSquareModelListener listener);

    void doGetShopPageList(Params params, IGameSquareModelListener listener);

    void doGeAppHotPagedList(Params params, IGameSquareModelListener listener);

    interface IGameSquareModelListener extends BaseView {

        void doGetShopPageListSuccess(PageCallBack<List<ShopInfo>> result);

        void doGetShopPageListFail(String msg);

        void doGeAppHotPagedListSuccess(PageCallBack<List<AppInfo>> result);

        void doGeAppHotPagedListFail(String msg);

        /**
         * Ads have no paging wrapper, unlike the shop and app lists.
         */
        void doGetAdsListSuccess(List<AdsBean> result);

        void doGetAdsListFail(String msg);
    }

}
