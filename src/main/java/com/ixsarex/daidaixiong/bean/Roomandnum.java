/*
 * Holds a room string, an int num and a roomnum string, and implements Serializable. The setters
 * store each value on its own, so nothing keeps num and roomnum consistent.
 */
package com.ixsarex.daidaixiong.bean;

import java.io.Serializable;

public class Roomandnum implements Serializable {

    public void setNum(int num){
        this.num=num;
    }
    public int getNum(){
        return this.num;
    }
    public void setRoom(String room){
        this.room=room;
    }
    public String getRoom(){
        return this.room;
    }
    public void setRoomnum(String roomnum){
        this.roomnum=roomnum;
    }
    public String getRoomnum(){
        return this.roomnum;
    }
    private String room;
    private int num;
    private String roomnum;
}
