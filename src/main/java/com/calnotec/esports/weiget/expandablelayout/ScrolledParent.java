package com.calnotec.esports.weiget.expandablelayout;

import android.view.ViewGroup;

/**
 * @Title: ScrolledParent
 */
public class ScrolledParent {
    /**
     * Fields are package-private with no defaults, so unset ones stay null and 0.
     */
    ViewGroup scrolledView; // The scrolling view that is a parent of this view
    int childBetweenParentCount; // Number of views between scrollView and this view
}
