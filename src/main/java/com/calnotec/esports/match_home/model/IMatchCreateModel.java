/*
 * Declares calls for listing shops, their booking times and their apps, and for creating a match.
 * Each call reports through a success and fail pair on the nested listener. Every call takes only
 * a request and a listener, so any order between them is left to the caller.
 */
package com.calnotec.esports.match_home.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.ShopBookingTimesBean;
import com.calnotec.esports.game_square.bean.ShopInfo;

import java.util.List;

public interface IMatchCreateModel extends BaseModel {

    interface IMatchCreateModelListener extends BaseView {

        void doGetShopListSuccess(List<ShopInfo> shopInfoList);
        void doGetShopListFail(String msg);

        void doGetMatchTimeListSuccess(List<ShopBookingTimesBean> matchTimeList);
        void doGetMatchTimeListFail(String msg);

        void doGetShopAppListSuccess(List<AppInfo> appInfoList);
        void doGetShopAppListFail(String msg);

        /**
         * Creation reports success as a plain string, not as a created match object.
         */
        void doCreateMatchSuccess(String msg);
        void doCreateMatchFail(String msg);

    }

    void doGetShopList(Params req, IMatchCreateModelListener listener);
    void doGetMatchTimeList(Params req, IMatchCreateModelListener listener);
    void doGetShopAppList(Params req, IMatchCreateModelListener listener);
    void doCreateMatch(Params req, IMatchCreateModelListener listener);


}
