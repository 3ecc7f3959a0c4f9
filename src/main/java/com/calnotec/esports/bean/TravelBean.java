/*
 * Wraps one name, set in the constructor and read-only afterwards.
 */
package com.calnotec.esports.bean;

public class TravelBean {
    private String name;

    public TravelBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
