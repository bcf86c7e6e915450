package com.ixsarex.daidaixiong.bean;

/**
 * One target of the comparison share sheet: its label, the page to share and the compared pair.
 */
public class SharePk {

    private String typeName;
    private String url;
    private String leftId;
    private String rightId;

    public String getTypeName() {
        return typeName;
    }

    public String getUrl() {
        return url;
    }

    public String getLeftId() {
        return leftId;
    }

    public String getRightId() {
        return rightId;
    }
}
