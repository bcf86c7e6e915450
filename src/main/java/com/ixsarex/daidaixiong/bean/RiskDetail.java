/*
 * A Serializable pair of a risk name and its explanatory content, read through getters only.
 */
package com.ixsarex.daidaixiong.bean;

import java.io.Serializable;

/**
 * 不利因素说明
 */
public class RiskDetail implements Serializable {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
