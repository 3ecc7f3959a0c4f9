/*
 * Feeds the index screen with ads, events and custom buttons: each do method stages a remote
 * method on appService through setContent, then hands the inherited params and the listener to the
 * model. The remote method used for the event list is held in a field that can be swapped, so the
 * same presenter can run different event queries with the same pageRequest. Results come back
 * through the listener and reach the view only while it is attached.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.bean.EventBean;
import com.calnotec.esports.bean.request.AdsRequest;
import com.calnotec.esports.bean.request.base.PageRequest;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.CustomButtonBean;
import com.calnotec.esports.model.IIndexModel;
import com.calnotec.esports.model.impl.IndexModelImpl;

import java.util.List;

public class IndexPresenter extends ESportsBasePresenter<IndexModelImpl, IIndexModel.IndexModelListener> {
    private AdsRequest adsRequest = new AdsRequest();
    private PageRequest pageRequest = new PageRequest();

    /**
     * Default remote method for doGetEventList; a value stored by setMethodEventList applies to
     * every later call until it is changed again.
     */
    private String methodEventList = "getAdsByNowEventList";

    public void doGetAdsList(){//获取广告列表
        setContent(adsRequest, "getAdsList","appService");
        model.doGetAdsList(params, listener);
    }

    public void doGetEventList(){//获取赛事列表
        // Reads methodEventList at call time, so setMethodEventList must run before this to change
        // the query; the paged reply comes back as a PageCallBack of EventBean.
        setContent(pageRequest, methodEventList,"appService");
        model.doGetEventList(params,listener);
    }

    public String getMethodEventList() {
        return methodEventList;
    }

    public void setMethodEventList(String methodEventList) {
        this.methodEventList = methodEventList;
    }

    public void doGetCustomButtonList(){//获取自定义按钮列表
        // Sends no request object, so nothing set on adsRequest or pageRequest affects this call.
        setContent(null,"getCustomButtonList","appService");
        model.doGetCustomButtonList(params, listener);
    }

    private IIndexModel.IndexModelListener listener = new IIndexModel.IndexModelListener() {
        @Override
        public void doGetAdsListSuccess(List<AdsBean> adsBeans) {
            if (getViewRef() != null) {
                getViewRef().doGetAdsListSuccess(adsBeans);
            }
        }

        @Override
        public void doGetAdsListFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetAdsListFail(msg);
            }
        }

        @Override
        public void doGetEventListSuccess(PageCallBack<List<EventBean>> pageCallBack) {
            if(getViewRef() !=null){
                getViewRef().doGetEventListSuccess(pageCallBack);
            }
        }

        @Override
        public void doGetEventListFail(String msg) {
            if(getViewRef() !=null){
                getViewRef().doGetEventListFail(msg);
            }
        }

        @Override
        public void doGetCustomButtonListSuccess(List<CustomButtonBean> customButtonBeans) {
            if(getViewRef() !=null){
                getViewRef().doGetCustomButtonListSuccess(customButtonBeans);
            }
        }

        @Override
        public void doGetCustomButtonListFail(String msg) {
            if(getViewRef() !=null){
                getViewRef().doGetCustomButtonListFail(msg);
            }
        }
    };


    public AdsRequest getAdsRequest() {
        return adsRequest;
    }

    public PageRequest getPageRequest() {
        return pageRequest;
    }
}
