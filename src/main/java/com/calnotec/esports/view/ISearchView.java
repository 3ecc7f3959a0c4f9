/*
 * Search callbacks: success carries one SearchBean, and failure carries a message string.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.game_square.bean.SearchBean;

public interface ISearchView extends BaseView {

    void doSearchSuccess(SearchBean data);

    void doSearchFail(String msg);

}
