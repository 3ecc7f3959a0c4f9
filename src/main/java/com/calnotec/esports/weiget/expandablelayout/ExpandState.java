/*
 * Integer codes for an expandable layout's states: not yet initialised, closed, expanded, or
 * animating.
 */
package com.calnotec.esports.weiget.expandablelayout;

/**
 * @Title: ExpandState
 */
class ExpandState {
    static final int PRE_INIT = -1;
    static final int CLOSED = 0;
    static final int EXPANDED = 1;
    static final int EXPANDING = 2;
    static final int CLOSING = 3;
}
