/*
 * Lists and deletes exchange orders of three kinds (point, rodeo and LeZuang), each with its own
 * remote method names. Paged listing shares one ExChangeOrderRequest and deletion shares one
 * DeleteOrderRequest. Both are created in the constructor and exposed so callers can fill them
 * before calling. Point and rodeo calls go to "gamesService", while LeZuang calls go to
 * "vboxService" as getHdmGoodsRecordPagedList and hideHdmGoodsRecord. Results come back through
 * one listener, which forwards each to the view when one is attached.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.UserGoodsOrderInfo;
import com.calnotec.esports.game_square.bean.request.DeleteOrderRequest;
import com.calnotec.esports.game_square.bean.request.ExChangeOrderRequest;
import com.calnotec.esports.game_square.model.IExChangeOrderModel;
import com.calnotec.esports.game_square.model.impl.ExChangeOrderModelImpl;

import java.util.List;

public class ExChangeOrderPresenter extends ESportsBasePresenter<ExChangeOrderModelImpl,IExChangeOrderModel.IExChangeOrderModelListener>{

    /**
     * Used by all three list calls, so fields set for one list carry over to the next unless the
     * caller resets them.
     */
    private ExChangeOrderRequest exChangeOrderRequest;
    /**
     * Shared by the three deletions. These delete methods take no id, so what gets deleted can
     * only come from the fields a caller sets on this request.
     */
    private DeleteOrderRequest deleteOrderRequest;

    /**
     * List success callbacks pass the PageCallBack through unchanged and delete callbacks pass a
     * boolean flag; each is dropped when getViewRef is null.
     */
    private IExChangeOrderModel.IExChangeOrderModelListener listener = new IExChangeOrderModel.IExChangeOrderModelListener() {
        @Override
        public void doGetRodeoOrderPagedListSuccess(PageCallBack<List<UserGoodsOrderInfo>> callBack) {
            if (getViewRef() != null) {
                getViewRef().doGetRodeoOrderPagedListSuccess(callBack);
            }
        }

        @Override
        public void doGetRodeoOrderPagedListFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doGetRodeoOrderPagedListFail(error);
            }
        }

        @Override
        public void doGetPointOrderPagedListSuccess(PageCallBack<List<UserGoodsOrderInfo>> callBack) {
            if (getViewRef() != null) {
                getViewRef().doGetPointOrderPagedListSuccess(callBack);
            }
        }

        @Override
        public void doGetPointOrderPagedListFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doGetPointOrderPagedListFail(error);
            }
        }

        @Override
        public void doGetLeZuangOrderPagedListSuccess(PageCallBack<List<UserGoodsOrderInfo>> callBack) {
            if (getViewRef() != null) {
                getViewRef().doGetLeZuangOrderPagedListSuccess(callBack);
            }
        }

        @Override
        public void doGetLeZuangOrderPagedListFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doGetLeZuangOrderPagedListFail(error);
            }
        }

        @Override
        public void doDelRodeoOrderSuccess(boolean flag) {
            if (getViewRef() != null) {
                getViewRef().doDelRodeoOrderSuccess(flag);
            }
        }

        @Override
        public void doDelRodeoOrderFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doDelRodeoOrderFail(error);
            }
        }


        @Override
        public void doDelPointOrderSuccess(boolean flag) {
            if (getViewRef() != null) {
                getViewRef().doDelPointOrderSuccess(flag);
            }
        }

        @Override
        public void doDelPointOrderFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doDelPointOrderFail(error);
            }
        }

        @Override
        public void doDelLeZuangOrderSuccess(boolean flag) {
            if (getViewRef() != null) {
                getViewRef().doDelLeZuangOrderSuccess(flag);
            }
        }

        @Override
        public void doDelLeZuangOrderFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doDelLeZuangOrderFail(error);
            }
        }
    };

    /**
     * Both requests are created here, so the getters never return null.
     */
    public ExChangeOrderPresenter() {
        this.exChangeOrderRequest = new ExChangeOrderRequest();
        this.deleteOrderRequest = new DeleteOrderRequest();
    }

    public void doGetPointOrderPagedList() {
        setContent(exChangeOrderRequest,"getPointOrderPagedList", "gamesService");
        model.doGetPointOrderPagedList(params,listener);
    }

    public void doGetRodeoOrderPagedList() {
        setContent(exChangeOrderRequest,"getRodeoOrderPagedList","gamesService");
        model.doGetRodeoOrderPagedList(params,listener);
    }

    public void doGetLeZuangOrderPageList() {
        // LeZuang orders use a different service and remote name from the other two kinds. This
        // method is named PageList, while the model method it calls is named PagedList.
        setContent(exChangeOrderRequest,"getHdmGoodsRecordPagedList","vboxService");
        model.doGetLeZuangOrderPagedList(params,listener);
    }

    public void doDelPointOrder() {
        setContent(deleteOrderRequest,"delPointOrder","gamesService");
        model.doDelPointOrder(params,listener);
    }

    public void doDelRodeoOrder() {
        setContent(deleteOrderRequest,"delRodeoOrder","gamesService");
        model.doDelRodeoOrder(params, listener);
    }

    public void doDelLeZuangOrder() {
        // A LeZuang delete is sent as hideHdmGoodsRecord to vboxService, unlike delPointOrder and
        // delRodeoOrder, which go to gamesService.
        setContent(deleteOrderRequest,"hideHdmGoodsRecord","vboxService");
        model.doDelLeZuangOrder(params,listener);
    }

    /**
     * Returns the live request; set its fields before calling one of the delete methods.
     */
    public DeleteOrderRequest getDeleteOrderRequest() {
        return deleteOrderRequest;
    }

    public ExChangeOrderRequest getExChangeOrderRequest() {
        return exChangeOrderRequest;
    }
}
