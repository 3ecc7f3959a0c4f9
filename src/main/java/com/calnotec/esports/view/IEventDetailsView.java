package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.EventBean;

/**
 * 活动详情
 */
public interface IEventDetailsView extends BaseView {

    /**
     * 获取活动信息 成功
     *
     * @param result
     */
    void doGetEventInfoSuccess(EventBean result);

    /**
     * 获取活动信息 失败
     * @param error
     */
    void doGetEventInfoFail(String error);
}
