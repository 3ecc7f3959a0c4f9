package com.calnotec.esports.view;

import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.view.IAppOrderView;

/**
 * 游戏详情
 */
public interface IGameDetailsView extends IAppOrderView {

    /**
     * 获取应用详情 成功
     * @param result
     */
    void doGeAppInfoSuccess(AppInfo result);

    /**
     * 获取应用详情 失败
     * @param error
     */
    void doGeAppInfoFail(String error);

    /**
     * 检验用户是否存在密码 存在返回true 否搂返回false 成功
     * @param result
     */
    void doCheckUserPWDSuccess(boolean result);

    /**
     * 检验用户是否存在密码 存在返回true 否搂返回false 失败
     * @param error
     */
    void doCheckUserPWDFail(String error);

    /**
     * 检验用户是否绑定Vbox盒子 绑定返回true 否搂返回false 成功
     * @param result
     */
    void doCheckUserBindVboxSuccess(boolean result);

    /**
     * 检验用户是否绑定Vbox盒子 绑定返回true 否搂返回false 失败
     * @param error
     */
    void doCheckUserBindVboxFail(String error);
}
