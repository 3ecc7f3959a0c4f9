package com.calnotec.esports.view;

import com.belnorex.base.BaseView;

/**
 * 减蛋
 */
public interface IAggView extends BaseView {

    /**
     * 分享成功
     *
     * @param success
     */
    void doEggShareSuccess(boolean success);

    /**
     * 分享失败
     *
     * @param error
     */
    void doEggShareFail(String error);
}
