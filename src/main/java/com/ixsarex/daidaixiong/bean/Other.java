/*
 * Holds two strings, tel and telTurn, and implements Serializable so it can pass through Java
 * serialization.
 */
package com.ixsarex.daidaixiong.bean;

import java.io.Serializable;

public class Other implements Serializable {
    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    private String tel;

    public String getTelTurn() {
        return telTurn;
    }

    public void setTelTurn(String telTurn) {
        this.telTurn = telTurn;
    }

    private String telTurn;


    @Override
    public String toString() {
        // A null field prints as the word null inside quotes, so tel 123 with no telTurn gives
        // Other{, tel='123', telTurn='null'}.
        return "Other{, tel='" + tel + '\'' +
                ", telTurn='" + telTurn + '\'' + '}';
    }
}
