/*
 * Loads a single gold user log record as a GoldUserLogBean and passes it, or the error message, to
 * the IGoldUserLogInfoModelListener.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.GoldUserLogBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IGoldUserLogInfoModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

public class GoldUserLogInfoImpl extends ModelImplMedium implements IGoldUserLogInfoModel {

    @Override
    public void doGetGoldUserLogInfo(Params params, final IGoldUserLogInfoModelListener listener) {
        // This uses the same bean type as each item of the paged log list in GoldUserLogModelImpl,
        // but here one object is decoded instead of a page.
        post(params, new ModelCallBack<GoldUserLogBean>() {
            @Override
            protected void onNext(GoldUserLogBean bean) {
                listener.doGetGoldUserLogInfoSuccess(bean);
            }

            @Override
            protected void onError(String message) {
                listener.doGetGoldUserLogInfoFail(message);
            }
        });
    }
}
