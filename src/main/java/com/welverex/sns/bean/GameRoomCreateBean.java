/*
 * The created room's id and push address, read by RoomTypePopup after game/Room/create.
 */
package com.welverex.sns.bean;

public class GameRoomCreateBean {
    private String room_id;
    private String push_url;

    public String getRoom_id() {
        return room_id;
    }

    public String getPush_url() {
        return push_url;
    }
}
