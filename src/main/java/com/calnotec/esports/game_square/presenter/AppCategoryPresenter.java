/*
 * Connects the category model to IAppCategoryView. doGetAppCategoryList first calls setContent
 * with a null argument, the method name and the service name, then asks the model to post the
 * inherited params with the listener field.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.game_square.bean.AppCategoryBean;
import com.calnotec.esports.game_square.model.IAppCategoryModel;
import com.calnotec.esports.game_square.model.impl.AppCategoryModelImpl;
import com.calnotec.esports.view.IAppCategoryView;

import java.util.List;

public class AppCategoryPresenter extends ESportsBasePresenter<AppCategoryModelImpl, IAppCategoryView> {
    private IAppCategoryModel.IAppCategoryModelListener listener = new IAppCategoryModel.IAppCategoryModelListener() {

        @Override
        public void doGetAppCategoryListSuccess(List<AppCategoryBean> data) {
            // Results are forwarded only while a view reference exists; a result that arrives with
            // no view is dropped.
            if (getViewRef() != null) {
                getViewRef().doGetAppCategoryListSuccess(data);
            }
        }

        @Override
        public void doGetAppCategoryListFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doGetAppCategoryListFail(error);
            }
        }
    };

    public void doGetAppCategoryList() {
        setContent(null, "getAppCategoryList", "vboxService");
        model.doGetAppCategoryList(params, listener);
    }
}
