/*
 * Has getters only and no setters, so values arrive only by reflection, as Gson does for beans
 * here; a key missing from the answer leaves its field null.
 */
package com.welverex.sns.bean;

/**
 * One room of game/Room/lists. room_type "0" is a live stream, any other a web game.
 */
public class GameRoomBean {
    private String room_id;
    private String uid;
    private String room_type;
    private String game_id;
    private String page_cover;
    private String pull_url;
    private String _request_id;

    /**
     * GameRoomAdapter shows this id as the row's text.
     */
    public String getRoom_id() {
        return room_id;
    }

    public String getUid() {
        return uid;
    }

    public String getRoom_type() {
        return room_type;
    }

    public String getGame_id() {
        return game_id;
    }

    /**
     * Loaded by GameRoomAdapter as the row's cover image.
     */
    public String getPage_cover() {
        return page_cover;
    }

    public String getPull_url() {
        return pull_url;
    }

    public String get_request_id() {
        return _request_id;
    }
}
