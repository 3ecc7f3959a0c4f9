/*
 * Model contract with one search call that takes Params and answers its listener with either a
 * SearchBean or a failure message.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.game_square.bean.SearchBean;

public interface ISearchModel extends BaseModel {


    void doSearch(Params params, ISearchModelListener iSearchModelListener);


    public interface ISearchModelListener extends BaseView{
        void doSearchSuccess(SearchBean bean);
        void doSearchFail(String msg);
    }
}
