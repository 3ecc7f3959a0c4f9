/*
 * Declares the mobile verification-code request; success delivers a boxed Boolean, so it may be
 * null, and failure delivers a message.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;

public interface ICodeModel extends BaseModel {

    //获取验证码
    void doGetMobileCode(Params params, ICodeModelListener iCodeModelListener);

    interface ICodeModelListener extends BaseView {

        void doGetMobileCodeSuccess(Boolean flag);

        void doGetMobileCodeFail(String message);

    }
}
