/*
 * A nearby school, Serializable so it can travel inside the building detail: its name, its
 * distance as a string and its Tag list.
 */
package com.ixsarex.daidaixiong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 周边学区
 */
public class School implements Serializable {
    private String name;
    private String distance;
    private List<Tag> tags;

    public String getName() {
        return name;
    }

    public String getDistance() {
        return distance;
    }

    public List<Tag> getTags() {
        return tags;
    }
}
