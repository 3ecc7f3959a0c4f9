/*
 * Extends IAppOrderModel, so an implementation must also provide the free, Alipay and Weixin order
 * requests. On top of those it adds an AppInfo fetch and two user checks, and its listener extends
 * IAppOrderView rather than BaseView.
 */
package com.calnotec.esports.game_square.model;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.view.IAppOrderView;

/**
 * @描述 游戏详情 数据模型 接口
 */
public interface IGameDetailsModel extends IAppOrderModel {

    void doGeAppInfo(Params params, IGameDetailsModelListener listener);

    void doCheckUserPWD(Params params, IGameDetailsModelListener listener);

    void doCheckUserBindVbox(Params params, IGameDetailsModelListener listener);

    /**
     * Listener methods inherited from IAppOrderView must be implemented alongside these six.
     */
    interface IGameDetailsModelListener extends IAppOrderView {

        void doCheckUserPWDSuccess(boolean result);

        void doCheckUserPWDFail(String msg);

        void doCheckUserBindVboxSuccess(boolean result);

        void doCheckUserBindVboxFail(String msg);

        void doGeAppInfoSuccess(AppInfo result);

        void doGeAppInfoFail(String msg);
    }

}
