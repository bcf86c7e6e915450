/*
 * Outer reply envelope: a success flag read through isStatus and an error message string.
 */
package com.ixsarex.daidaixiong.bean;

/**
 * 接口返回的外层：status 与 errorMsg（data 由各接口自己解析）
 */
public class ResponseResult {
    private boolean status;
    private String errorMsg;

    public boolean isStatus() {
        return status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
