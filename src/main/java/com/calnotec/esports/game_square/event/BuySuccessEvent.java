/*
 * Has no fields, so only its type carries meaning to receivers.
 */
package com.calnotec.esports.game_square.event;

public class BuySuccessEvent {
}
