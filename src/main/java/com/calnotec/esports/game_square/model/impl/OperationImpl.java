/*
 * Takes all app model behavior from AppModelImpl; doNull has an empty body.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.game_square.model.IOperationModel;

public class OperationImpl extends AppModelImpl implements IOperationModel {

    @Override
    public void doNull() {

    }
}
