/*
 * Carries one int index, set at construction and read only through getIndex.
 */
package com.calnotec.esports.event;

public class ExhangeEvent {

    private int index;

    public ExhangeEvent(int index){
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
