/*
 * Callbacks for a screen that creates a match. Three lookups (shops, shop apps, match times) and
 * the create request each report back through a success method with the data, or a fail method
 * with a message.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.ShopBookingTimesBean;
import com.calnotec.esports.game_square.bean.ShopInfo;

import java.util.List;

public interface IMatchCreateView extends BaseView {

    void doGetShopListSuccess(List<ShopInfo> list);

    void doGetShopListFail(String msg);

    void doGetShopAppListSuccess(List<AppInfo> list);

    void doGetShopAppListFail(String msg);

    void doGetMatchTimeListSuccess(List<ShopBookingTimesBean> list);

    void doGetMatchTimeListFail(String msg);

    void doCreateMatchSuccess(String matchId);

    void doCreateMatchFail(String msg);
}
