/*
 * Wraps one list of KFList entries in the field kf, which is null until set.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

public class getKFList {

 private List<KFList> kf  ;

    public List<KFList> getKf() {
        return kf;
    }

    public void setKf(List<KFList> kf) {
        this.kf = kf;
    }
}
