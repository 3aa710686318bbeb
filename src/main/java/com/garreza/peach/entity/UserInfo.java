/*
 * Holds the user's name, token, uuid and device-binding flag; bindDevice starts false and has a
 * setter but no getter in this class.
 */
package com.garreza.peach.entity;

/**
 * The logged-in user, saved as userInfo.json.
 */
public class UserInfo {

    private String userName;
    /**
     * Kept as plain text with no check on format or emptiness; setting null clears it.
     */
    private String token;
    private String userUuid;
    private boolean bindDevice;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public void setBindDevice(boolean bindDevice) {
        this.bindDevice = bindDevice;
    }
}
