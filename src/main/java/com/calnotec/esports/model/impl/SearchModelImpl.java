/*
 * Runs a search by posting params through the inherited post. The whole result arrives as one
 * SearchBean, with no paging wrapper, and goes to doSearchSuccess. A failure passes only its
 * message to doSearchFail, and the listener must not be null.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.game_square.bean.SearchBean;
import com.calnotec.esports.model.ISearchModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

public class SearchModelImpl extends ModelImplMedium implements ISearchModel {

    @Override
    public void doSearch(Params params, ISearchModelListener listener) {
        post(params, new ModelCallBack<SearchBean>() {
            @Override
            protected void onNext(SearchBean searchBean) {
                listener.doSearchSuccess(searchBean);
            }

            @Override
            protected void onError(String msg) {
                listener.doSearchFail(msg);
            }
        });
    }
}
