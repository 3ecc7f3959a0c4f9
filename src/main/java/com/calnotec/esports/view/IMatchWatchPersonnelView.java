/*
 * View callbacks for adding a watch person, as a success/failure pair, on top of IMatchOrderView.
 */
package com.calnotec.esports.view;

import com.calnotec.esports.bean.AddMatchWatchPersonnelBean;

public interface IMatchWatchPersonnelView extends IMatchOrderView {

    void doAddMatchWatchPersonnelSuccess(AddMatchWatchPersonnelBean addMatchWatchPersonnelBean);

    void doAddMatchWatchPersonnelFail(String errerMsg);
}
