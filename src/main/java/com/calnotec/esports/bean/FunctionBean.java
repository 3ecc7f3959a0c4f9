/*
 * Pairs a display name with an int resource value, both fixed by the constructor, which takes the
 * name first and the resource second.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class FunctionBean implements Serializable {
    private int resource;
    private String name;

    public FunctionBean(String name, int resource) {
        this.name = name;
        this.resource = resource;
    }

    public int getResource() {
        return resource;
    }

    public String getName() {
        return name;
    }

}
