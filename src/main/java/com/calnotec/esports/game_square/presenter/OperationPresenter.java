/*
 * Binds AppPresenter to OperationImpl and IOperationView, adding and overriding nothing.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.game_square.model.impl.OperationImpl;
import com.calnotec.esports.view.IOperationView;

public class OperationPresenter extends AppPresenter<OperationImpl, IOperationView> {
}
