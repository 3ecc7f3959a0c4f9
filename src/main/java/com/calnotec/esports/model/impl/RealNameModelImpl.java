/*
 * Submits a real-name check by posting params through the inherited post. The reply is typed as
 * WXPayBean and passed as is to doRealNameSuccess. A failure passes only its message to
 * doRealNameFail, and the listener is not null-checked.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IRealNameModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;
import com.calnotec.esports.wx.WXPayBean;

public class RealNameModelImpl extends ModelImplMedium implements IRealNameModel{
    @Override
    public void doRealNameC(Params params, IRealNameModelListener listener) {
        post(params, new ModelCallBack<WXPayBean>() {
            @Override
            protected void onNext(WXPayBean bean) {
                listener.doRealNameSuccess(bean);
            }

            @Override
            protected void onError(String msg) {
                listener.doRealNameFail(msg);
            }
        });
    }
}
