/*
 * A Serializable building tag that holds only its name string.
 */
package com.ixsarex.daidaixiong.bean;

import java.io.Serializable;

/**
 * 楼盘标签
 */
public class Taglist implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
