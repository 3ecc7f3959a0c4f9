/*
 * Loads the virtual coin task list and the user ranking: both do methods stage their remote method
 * on vboxService with the same userRequest, then pass the inherited params and the listener to the
 * model. Results return through the listener as lists and are forwarded to the view when one is
 * attached.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.HdmTaskBean;
import com.calnotec.esports.bean.HdmUserRankBean;
import com.calnotec.esports.bean.request.UserRequest;
import com.calnotec.esports.bean.request.base.PageRequest;
import com.calnotec.esports.model.IHDMTaskModel;
import com.calnotec.esports.model.impl.HDMTaskModelImpl;

import java.util.List;

public class HDMTaskPresenter extends ESportsBasePresenter<HDMTaskModelImpl, IHDMTaskModel.IHDMTaskModelListener> {

    /**
     * Sent by both doGetHdmTaskList and doGetHdmUserRanking, so values set on it through the
     * getter apply to whichever of the two runs next.
     */
    private UserRequest userRequest = new UserRequest();
    private PageRequest pageRequest = new PageRequest();

    public void doGetHdmTaskList() {
        setContent(userRequest, "getHdmTaskList", "vboxService");
        model.doGetHdmTaskList(params, listener);
    }

    public void doGetHdmUserRanking() {
        setContent(userRequest, "getHdmUserRanking", "vboxService");
        model.doGetHdmUserRanking(params, listener);
    }

    /**
     * Each callback checks getViewRef() before forwarding, so a task or ranking result that
     * arrives after the view detaches is ignored.
     */
    private IHDMTaskModel.IHDMTaskModelListener listener = new IHDMTaskModel.IHDMTaskModelListener() {
        @Override
        public void doGetHdmTaskListSuccess(List<HdmTaskBean> hdmTaskBeans) {
            if(getViewRef() != null){
                getViewRef().doGetHdmTaskListSuccess(hdmTaskBeans);
            }
        }

        @Override
        public void doGetHdmTaskListFail(String msg) {
            if (getViewRef() != null){
                getViewRef().doGetHdmTaskListFail(msg);
            }
        }

        @Override
        public void doGetHdmUserRankingSuccess(List<HdmUserRankBean> hdmUserRankBeans) {
            if (getViewRef() != null){
                getViewRef().doGetHdmUserRankingSuccess(hdmUserRankBeans);
            }
        }

        @Override
        public void doGetHdmUserRankingFail(String msg) {
            if(getViewRef() != null){
                getViewRef().doGetHdmUserRankingFail(msg);
            }
        }
    };

    public PageRequest getPageRequest() {
        return pageRequest;
    }

    public UserRequest getUserRequest() {
        return userRequest;
    }
}
