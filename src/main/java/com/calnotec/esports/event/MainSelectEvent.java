/*
 * Carries one int index, set at construction and read only through getIndex.
 */
package com.calnotec.esports.event;

public class MainSelectEvent {
    private int index;

    public MainSelectEvent(int index){
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
