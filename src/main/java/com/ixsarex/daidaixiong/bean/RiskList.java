/*
 * A Serializable item that holds only the name of one risk.
 */
package com.ixsarex.daidaixiong.bean;

import java.io.Serializable;

/**
 * 不利因素名称
 */
public class RiskList implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
