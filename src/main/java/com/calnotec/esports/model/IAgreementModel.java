/*
 * Declares one system-configuration request; on success the listener receives the configuration as
 * a single String, and on failure a message.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;

public interface IAgreementModel extends BaseModel {

    //获取系统配置
    void doGetSysConfig(Params params, IAgreementModelListener iAgreementModelListener);

    interface IAgreementModelListener extends BaseView {

        void doGetSysConfigSuccess(String content);

        void doGetSysConfigFail(String message);

    }
}
