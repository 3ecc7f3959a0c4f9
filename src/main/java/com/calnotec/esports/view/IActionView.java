package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.AdsBean;

import java.util.List;

/**
 * 活动
 */
public interface IActionView extends BaseView {

    /**
     * 获取活动列表 成功
     *
     * @param result
     */
    void doGetEventListSuccess(List<AdsBean> result);

    /**
     * 获取活动列表 失败
     *
     * @param error
     */
    void doGetEventListFail(String error);
}
