/*
 * Has no fields; receivers react to the type alone.
 */
package com.calnotec.esports.game_square.event;

public class GameDispatchFinishEvent {

    public GameDispatchFinishEvent() {
    }
}
