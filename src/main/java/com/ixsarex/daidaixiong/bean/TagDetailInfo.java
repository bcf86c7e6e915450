/*
 * A Serializable tag item whose name and add flag can only be written. id has both a getter and a
 * setter, so it is the only value that can be read back.
 */
package com.ixsarex.daidaixiong.bean;

import java.io.Serializable;

/**
 * 标签项；isAdd 为 true 的是末尾的"+"项。
 */
public class TagDetailInfo implements Serializable {
    private String id;
    private String name;
    private boolean isAdd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }
}
