/*
 * Declares a request to add watch personnel to a match, on top of the inherited order requests;
 * its listener is a plain interface, not a BaseView.
 */
package com.calnotec.esports.model;

import com.calnotec.esports.bean.AddMatchWatchPersonnelBean;
import com.calnotec.esports.bean.request.base.Params;

public interface IMatchWatchPersonnelModel extends IMatchOrderModel {

    void doAddMatchWatchPersonnel(Params params, IMatchWatchPersonnelModelListener listener);

    interface IMatchWatchPersonnelModelListener {

        void doAddMatchWatchPersonnelSuccess(AddMatchWatchPersonnelBean addMatchWatchPersonnelBean);

        void doAddMatchWatchPersonnelFail(String error);
    }
}
