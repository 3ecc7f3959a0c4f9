package com.calnotec.esports.weiget.expandablelayout;

/**
 * @Title: Settings
 */
public class Settings {

    static final int EXPAND_DURATION = 300;
    /**
     * Starts at EXPAND_DURATION; both flags below start false until set.
     */
    int expandDuration = EXPAND_DURATION;

    //Expand RecyclerView together with its ScrollView.
    boolean expandScrollTogether;

    //Expand together with the scrolling of the parent.
    boolean expandWithParentScroll;

}
