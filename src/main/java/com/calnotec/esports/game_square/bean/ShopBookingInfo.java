/*
 * Declares a serializable type that has no fields or methods.
 */
package com.calnotec.esports.game_square.bean;

import java.io.Serializable;

public class ShopBookingInfo implements Serializable {

}
