/*
 * Holds one user info object in memory for the whole process, shared through the single instance.
 */
package com.welverex.sns.utils;

import com.welverex.sns.bean.UserInfoBean;

/**
 * Keeps the last user info the server sent.
 */
public class UserInfoStore {
    private static final UserInfoStore INSTANCE = new UserInfoStore();
    /**
     * Null until the first save; each save replaces it wholesale.
     */
    private UserInfoBean userInfo;

    public static UserInfoStore getInstance() {
        return INSTANCE;
    }

    public void save(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
