/*
 * One callback pair that delivers a single AppOrderInfo, or a failure message.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.game_square.bean.AppOrderInfo;

public interface IOrderDetailsView extends BaseView {

    void doGetAppOrderInfoSuccess(AppOrderInfo info);

    void doGetAppOrderInfoFail(String msg);

}
