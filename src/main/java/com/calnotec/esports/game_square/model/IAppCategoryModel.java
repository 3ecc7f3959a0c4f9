/*
 * Contract for fetching the app category list: doGetAppCategoryList takes request params and
 * reports through the nested listener's success or failure callback, which also extends BaseView.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.belnorex.rebirth.annotation.AutoView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.game_square.bean.AppCategoryBean;

import java.util.List;

@AutoView
public interface IAppCategoryModel extends BaseModel {
    void doGetAppCategoryList(Params params, IAppCategoryModelListener listener);

    interface IAppCategoryModelListener extends BaseView {
        void doGetAppCategoryListSuccess(List<AppCategoryBean> data);

        void doGetAppCategoryListFail(String error);
    }
}
