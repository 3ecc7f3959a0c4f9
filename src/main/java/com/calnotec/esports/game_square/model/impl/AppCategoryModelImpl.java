/*
 * Fetches the app category list using the post method inherited from MatchOrderModelImpl and
 * relays the outcome: onNext hands the list to the listener's success callback and onError hands
 * the message to its failure callback. Both values are passed on unchanged, with no checks or
 * transformation in between.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.game_square.bean.AppCategoryBean;
import com.calnotec.esports.game_square.model.IAppCategoryModel;
import com.calnotec.esports.model.impl.MatchOrderModelImpl;

import java.util.List;

public class AppCategoryModelImpl extends MatchOrderModelImpl implements IAppCategoryModel {

    @Override
    public void doGetAppCategoryList(Params params, final IAppCategoryModelListener listener) {
        post(params, new ModelCallBack<List<AppCategoryBean>>() {
            @Override
            protected void onNext(List<AppCategoryBean> data) {
                listener.doGetAppCategoryListSuccess(data);
            }

            @Override
            protected void onError(String message) {
                listener.doGetAppCategoryListFail(message);
            }
        });
    }
}
