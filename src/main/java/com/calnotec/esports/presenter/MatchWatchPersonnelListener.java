/*
 * Relays the result of adding watch personnel to the view of the presenter given in the
 * constructor. It skips the call when that presenter has no view reference.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.bean.AddMatchWatchPersonnelBean;
import com.calnotec.esports.model.IMatchWatchPersonnelModel;

public class MatchWatchPersonnelListener implements IMatchWatchPersonnelModel.IMatchWatchPersonnelModelListener {

    /**
     * Kept for the listener's lifetime; it must not be null, since every callback dereferences it.
     */
    private MatchWatchPersonnelPresenter presenter;

    public MatchWatchPersonnelListener(MatchWatchPersonnelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void doAddMatchWatchPersonnelSuccess(AddMatchWatchPersonnelBean data) {
        if (presenter.getViewRef() != null) {
            presenter.getViewRef().doAddMatchWatchPersonnelSuccess(data);
        }
    }

    @Override
    public void doAddMatchWatchPersonnelFail(String error) {
        if (presenter.getViewRef() != null) {
            presenter.getViewRef().doAddMatchWatchPersonnelFail(error);
        }
    }

}
