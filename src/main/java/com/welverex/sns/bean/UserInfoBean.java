/*
 * Holds a user's id, nickname, avatar, sex and level, all as strings; with getters only, each
 * field stays null unless reflection-based parsing sets it.
 */
package com.welverex.sns.bean;

public class UserInfoBean {
    private String uid;
    private String nickname;
    private String avatar;
    private String sex;
    private String level;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getLevel() {
        return level;
    }
}
