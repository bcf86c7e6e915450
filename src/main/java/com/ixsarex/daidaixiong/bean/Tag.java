/*
 * Named group of TagDetailInfo entries, used by ScoreInfo both for its tag list and for its custom
 * group. It is Serializable, so serializing a Tag that has data also needs the list and each
 * TagDetailInfo to be serializable.
 */
package com.ixsarex.daidaixiong.bean;

import java.io.Serializable;
import java.util.List;

public class Tag implements Serializable {
    private String name;
    private List<TagDetailInfo> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TagDetailInfo> getData() {
        return data;
    }

    public void setData(List<TagDetailInfo> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Tag{" +
                "name='" + name + '\'' +
                ", data=" + data +
                '}';
    }
}
