/*
 * View callbacks delivering the app category list as a list of beans, or an error message.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.game_square.bean.AppCategoryBean;

import java.util.List;

public interface IAppCategoryView extends BaseView {

    void doGetAppCategoryListSuccess(List<AppCategoryBean> bean);

    void doGetAppCategoryListFail(String errMsg);
}
