/*
 * Runs a search on appService and hands the SearchBean or the error message to the attached view.
 * Callers fill SearchRequest through getSearchRequest before calling doSearch.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.game_square.bean.SearchBean;
import com.calnotec.esports.game_square.bean.request.SearchRequest;
import com.calnotec.esports.model.ISearchModel;
import com.calnotec.esports.model.impl.SearchModelImpl;

public class SearchPresenter extends ESportsBasePresenter<SearchModelImpl, ISearchModel.ISearchModelListener> {

    /**
     * Reused for every search, so earlier fields remain until they are overwritten.
     */
    private SearchRequest searchRequest = new SearchRequest();

    private ISearchModel.ISearchModelListener listener = new ISearchModel.ISearchModelListener() {
        @Override
        public void doSearchSuccess(SearchBean searchBean) {
            // Results are dropped if no view is attached.
            if (getViewRef() != null) {
                getViewRef().doSearchSuccess(searchBean);
            }
        }

        @Override
        public void doSearchFail(String errorMessage) {
            if (getViewRef() != null) {
                getViewRef().doSearchFail(errorMessage);
            }
        }
    };

    public void doSearch() {
        // Method name search on appService.
        setContent(searchRequest,"search", "appService");
        model.doSearch(params, listener);
    }

    public SearchRequest getSearchRequest() {
        return searchRequest;
    }
}
