/*
 * Loads the HDM task list and the user ranking. These are two independent, unpaged list requests
 * that report to the shared IHDMTaskModelListener through separate Success and Fail pairs, and no
 * state links one to the other.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.HdmTaskBean;
import com.calnotec.esports.bean.HdmUserRankBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IHDMTaskModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class HDMTaskModelImpl extends ModelImplMedium implements IHDMTaskModel {


    public HDMTaskModelImpl() {
    }

    @Override
    public void doGetHdmTaskList(Params params, final IHDMTaskModelListener listener) {
        // Tasks arrive as a plain list of HdmTaskBean and are forwarded as they are, with no
        // filtering.
        post(params, new ModelCallBack<List<HdmTaskBean>>() {
            @Override
            protected void onNext(List<HdmTaskBean> data) {
                listener.doGetHdmTaskListSuccess(data);
            }

            @Override
            protected void onError(String message) {
                listener.doGetHdmTaskListFail(message);
            }
        });
    }

    @Override
    public void doGetHdmUserRanking(Params params, final IHDMTaskModelListener listener) {
        // The ranking list is passed on in the order received and is not sorted here, so any rank
        // order comes from the reply itself.
        post(params, new ModelCallBack<List<HdmUserRankBean>>() {
            @Override
            protected void onNext(List<HdmUserRankBean> data) {
                listener.doGetHdmUserRankingSuccess(data);
            }

            @Override
            protected void onError(String message) {
                listener.doGetHdmUserRankingFail(message);
            }
        });
    }
}
