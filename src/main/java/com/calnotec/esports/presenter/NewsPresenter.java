/*
 * Loads a paged event list and a single hot event for the attached view. Both calls go to
 * appService with the same PageRequest, so paging fields set for the list also go out with the
 * hot-event call. The listener forwards each model result to the view method of the same name and
 * discards it while getViewRef is null.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.EventBean;
import com.calnotec.esports.bean.request.base.PageRequest;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.INewsModel;
import com.calnotec.esports.model.impl.NewsModelImpl;

import java.util.List;

public class NewsPresenter extends ESportsBasePresenter<NewsModelImpl, INewsModel.INewsModelListener> {

    /**
     * Callers adjust the page through getPageRequest before doGetEventList; the instance lives as
     * long as the presenter.
     */
    private PageRequest pageRequest = new PageRequest();

    private INewsModel.INewsModelListener listener = new INewsModel.INewsModelListener() {
        @Override
        public void doGetEventListSuccess(PageCallBack<List<EventBean>> pageCallBack) {
            if (getViewRef() != null) {
                getViewRef().doGetEventListSuccess(pageCallBack);
            }
        }

        @Override
        public void doGetEventListFail(String errorMessage) {
            if (getViewRef() != null) {
                getViewRef().doGetEventListFail(errorMessage);
            }
        }

        @Override
        public void doGetHotEventSuccess(EventBean eventBean) {
            if (getViewRef() != null) {
                getViewRef().doGetHotEventSuccess(eventBean);
            }
        }

        @Override
        public void doGetHotEventFail(String errorMessage) {
            if (getViewRef() != null) {
                getViewRef().doGetHotEventFail(errorMessage);
            }
        }
    };

    public void doGetEventList() {
        setContent(pageRequest,"getEventList", "appService");
        model.doGetEventList(params, listener);
    }

    public void doGetHotEvent() {
        // Reuses pageRequest under the method name getHotEvent.
        setContent(pageRequest,"getHotEvent", "appService");
        model.doGetHotEvent(params, listener);
    }

    public PageRequest getPageRequest() {
        return pageRequest;
    }
}
