package com.torvovio.line.android.contents.model;

/**
 * The data of a User or Validate reply: the signed-in user and the session's access and refresh
 * tokens.
 */
public class UserData {
    private User user;
    private String token;
    private String refreshToken;

    public User getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
