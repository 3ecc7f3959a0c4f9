package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.LuckyDrawBean;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

/**
 * 抽奖
 */
public interface ILuckyDrawView extends BaseView {

    /**
     * 获取活动列表 成功
     *
     * @param result
     */
    void doGetEventListSuccess(PageCallBack<List<LuckyDrawBean>> result);

    /**
     * 获取活动列表 失败
     *
     * @param error
     */
    void doGetEventListFail(String error);

    /**
     * 分享成功
     *
     * @param result
     */
    void doAddShareSuccess(boolean result);

    /**
     * 分享失败
     *
     * @param error
     */
    void doAddShareFail(String error);

    /**
     * 获取剩余可以分享数 成功
     *
     * @param result
     */
    void doGetEventCanUseNum(String result);

    /**
     * 获取剩余可以分享数 失败
     *
     * @param error
     */
    void doGetEventCanUseNumFail(String error);

    /**
     * 这是用户为该摇奖 成功
     *
     * @param result
     */
    void doAddLuckyUserSuccess(Boolean result);

    /**
     * 这是用户为该摇奖 失败
     *
     * @param error
     */
    void doAddLuckyUserFail(String error);

    /**
     * 领取奖品 成功
     *
     * @param result
     */
    void doLuckyGoodsSuccess(Boolean result);

    /**
     * 领取奖品 失败
     *
     * @param error
     */
    void doLuckyGoodsFail(String error);

    /**
     * 获取当前用户的领奖记录 成功
     *
     * @param result
     */
    void doGetEventLuckyDetailsSuccess(LuckyDrawBean result);

    /**
     * 获取当前用户的领奖记录 失败
     *
     * @param error
     */
    void doGetEventLuckyDetailsFail(String error);
}
