/*
 * Extends IAppModel with only the doNull method; its listener adds nothing to IAppView.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.rebirth.annotation.AutoView;
import com.calnotec.esports.game_square.view.IAppView;

@AutoView
public interface IOperationModel extends IAppModel {
    void doNull();

    interface IOperationModelListener extends IAppView {
    }
}
