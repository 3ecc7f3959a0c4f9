/*
 * Sends user action log records and reports nothing back: both methods post the params with a
 * callback that overrides nothing, so the listener argument is never called on either path.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IAddActionLogModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

/**
 * 新增用户行为日志
 */
public class AddActionLogModelImpl extends ModelImplMedium implements IAddActionLogModel {


    @Override
    public void doAddActionLog(Params params, final IAddActionLogModelListener listener) {
        // result is not passed to the listener
        post(params, new ModelCallBack<Boolean>() {});
    }

    @Override
    public void doAddWuActionLog(Params params, IAddActionLogModelListener listener) {
        // This is the same post as doAddActionLog, used for the other log request.
        post(params, new ModelCallBack<Boolean>() {});
    }
}
