/*
 * Declares an empty class with no fields or methods.
 */
package com.calnotec.esports.game_square.adapter;

public class GameDetailsActivity {
}
