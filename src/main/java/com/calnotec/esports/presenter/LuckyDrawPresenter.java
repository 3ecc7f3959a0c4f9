/*
 * Handles lucky-draw actions against the sport service: listing events, reading the remaining use
 * count, fetching one draw's details, joining a draw and updating the prize receiver. It also
 * records a share through the user service. Each call pairs a kept request object with a method
 * name in setContent, then passes the inherited params and the single listener to the matching
 * model method. Results reach the view through the listener only when getViewRef is non-null.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.LuckyDrawBean;
import com.calnotec.esports.bean.request.ExchangeLuckyGoodsRequest;
import com.calnotec.esports.bean.request.LuckyDrawDetailsRequest;
import com.calnotec.esports.bean.request.LuckyDrawRequest;
import com.calnotec.esports.bean.request.UserInfoRequest;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.ILuckyDrawModel;
import com.calnotec.esports.model.impl.LuckyDrawModelImpl;

import java.util.List;

/**
 * 抽奖业务类
 */

public class LuckyDrawPresenter extends ESportsBasePresenter<LuckyDrawModelImpl, ILuckyDrawModel.ILuckyDrawModelListener> {
    private UserInfoRequest userInfoRequest = new UserInfoRequest();
    /**
     * Remote method name used by doGetEventList. setMethodEventList can swap it, so the same paged
     * request and callbacks can serve a different list method.
     */
    private String methodEventList = "getLuckyDrawPagedList";
    private LuckyDrawRequest pageRequest = new LuckyDrawRequest();
    private LuckyDrawDetailsRequest detailsRequest = new LuckyDrawDetailsRequest();
    private ExchangeLuckyGoodsRequest luckyGoodsRequest = new ExchangeLuckyGoodsRequest();

    public void doGetEventList() {
        // This uses methodEventList rather than a literal, so which list is fetched depends on the
        // last setMethodEventList call.
        setContent(pageRequest, methodEventList, "sportService");
        model.doGetEventList(params, listener);
    }

    public void doGetCanUseNum() {
        // null is passed instead of a request object, so only the method and service names
        // identify this call.
        setContent(null, "getCanUseNum", "sportService");
        model.doGetEventCanUseNum(params, listener);
    }

    public void goGetEventLuckyDetails() {
        setContent(detailsRequest, "getLuckyDrawInfo", "sportService");
        model.doGetEventLuckyDetails(params, listener);
    }

    public void doAddLuckyDrawUser() {
        // This reuses detailsRequest from goGetEventLuckyDetails. The draw whose details were
        // fetched is the one the user joins, unless the caller changes the request in between.
        setContent(detailsRequest, "addLuckyDrawUser", "sportService");
        model.doAddLuckyDrawUser(params, listener);
    }

    public void doExchangeLuckyGoods() {
        setContent(luckyGoodsRequest, "updateLuckyDrawReceiver", "sportService");
        model.doExchangeLuckyGoods(params, listener);
    }

    public void doAddShare() {
        // Unlike the other calls here, this goes to userService. It uses userInfoRequest, which no
        // accessor in this class exposes.
        setContent(userInfoRequest, "addShare", "userService");
        model.doAddShare(params, listener);
    }

    public void setMethodEventList(String methodEventList) {
        this.methodEventList = methodEventList;
    }

    public LuckyDrawRequest getPageRequest() {
        return pageRequest;
    }

    public LuckyDrawDetailsRequest getDetailsRequest() {
        return detailsRequest;
    }

    /**
     * Replaces the receiver request, and doExchangeLuckyGoods sends whichever instance is set when
     * it runs.
     */
    public void setLuckyGoodsRequest(ExchangeLuckyGoodsRequest luckyGoodsRequest) {
        this.luckyGoodsRequest = luckyGoodsRequest;
    }

    public ExchangeLuckyGoodsRequest getLuckyGoodsRequest() {
        return luckyGoodsRequest;
    }

    /**
     * One listener handles all six actions. Each callback forwards only when getViewRef returns
     * non-null; otherwise the result is dropped.
     */
    private ILuckyDrawModel.ILuckyDrawModelListener listener = new ILuckyDrawModel.ILuckyDrawModelListener() {
        @Override
        public void doGetEventListSuccess(PageCallBack<List<LuckyDrawBean>> back) {
            if (getViewRef() != null) {
                getViewRef().doGetEventListSuccess(back);
            }
        }

        @Override
        public void doGetEventListFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetEventListFail(msg);
            }
        }

        // The use count arrives as a String and is passed to the view unchanged.
        @Override
        public void doGetEventCanUseNum(String canUseNum) {
            if (getViewRef() != null) {
                getViewRef().doGetEventCanUseNum(canUseNum);
            }
        }

        @Override
        public void doGetEventCanUseNumFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetEventCanUseNumFail(msg);
            }
        }

        @Override
        public void doGetEventLuckyDetailsSuccess(LuckyDrawBean bean) {
            if (getViewRef() != null) {
                getViewRef().doGetEventLuckyDetailsSuccess(bean);
            }
        }

        @Override
        public void doGetEventLuckyDetailsFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetEventLuckyDetailsFail(msg);
            }
        }

        @Override
        public void doAddLuckyUserSuccess(Boolean result) {
            if (getViewRef() != null) {
                getViewRef().doAddLuckyUserSuccess(result);
            }
        }

        @Override
        public void doAddLuckyUserFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doAddLuckyUserFail(msg);
            }
        }

        @Override
        public void doLuckyGoodsSuccess(Boolean result) {
            if (getViewRef() != null) {
                getViewRef().doLuckyGoodsSuccess(result);
            }
        }

        @Override
        public void doLuckyGoodsFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doLuckyGoodsFail(msg);
            }
        }

        @Override
        public void doAddShareSuccess(boolean result) {
            if (getViewRef() != null) {
                getViewRef().doAddShareSuccess(result);
            }
        }

        @Override
        public void doAddShareFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doAddShareFail(msg);
            }
        }
    };
}
