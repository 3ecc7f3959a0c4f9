/*
 * Declares no members of its own; it carries exactly IAppView's contract under its own type.
 */
package com.calnotec.esports.view;

import com.calnotec.esports.game_square.view.IAppView;

public interface IOperationView extends IAppView{
}
