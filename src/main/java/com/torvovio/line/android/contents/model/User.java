/*
 * Holds one user profile received from the server. The parsing constructor builds it from a
 * JSONObject, and exportJSON writes it back out under the same key names. Feed and follower counts
 * are kept in step locally: setDoIFollow moves the follower count and
 * increaseFeedCnt/decreaseFeedCnt move the feed count, with decreases clamped at zero. The role
 * and oauthProvider strings drive the isAd, isCharacter, isGuest and isSocialLogin checks, and
 * isMe compares seq against the current user that AppUtils returns.
 */
package com.torvovio.line.android.contents.model;

import android.content.Context;

import java.io.Serializable;

import app.support.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class User implements Serializable {
    /**
     * Numeric id of the user that isMe compares; it stays 0 when the JSON carries no seq.
     */
    private int seq;
    private String role;
    private String email;
    private String country;
    private int feedCnt;
    private String username;
    private String createdAt;
    private boolean doIFollow;
    private String description;
    private int followerCnt;
    private int followingCnt;
    private Image profileImage;
    private boolean doIBlock;
    private boolean pushState;
    private String oauthProvider;
    private Group group;

    public User() {
    }

    /**
     * Subtracts one and clamps at zero, so a count of 0 stays 0 instead of becoming -1.
     */
    private void decreaseFollowerCnt() {
        followerCnt--;
        if (followerCnt < 0) {
            followerCnt = 0;
        }
    }

    private void increaseFollowerCnt() {
        followerCnt++;
    }

    public void decreaseFeedCnt() {
        feedCnt--;
        if (feedCnt < 0) {
            feedCnt = 0;
        }
    }

    public boolean doIBlock() {
        return doIBlock;
    }

    public boolean doIFollow() {
        return doIFollow;
    }

    /**
     * Builds a fresh object with the keys the parsing constructor reads, so the result can be
     * passed back into User(JSONObject); profileImage is nested through its own exportJSON. In
     * org.json a put with a null value removes the key instead of storing null, so null strings
     * are absent from the output.
     */
    public JSONObject exportJSON() {
        JSONObject user = new JSONObject();
        try {
            user.put("seq", seq);
            user.put("role", role);
            user.put("email", email);
            user.put("country", country);
            user.put("feedCnt", feedCnt);
            user.put("username", username);
            user.put("createdAt", createdAt);
            user.put("doIFollow", doIFollow);
            user.put("description", description);
            user.put("followerCnt", followerCnt);
            user.put("followingCnt", followingCnt);
            user.put("oauthProvider", oauthProvider);
            user.put("profileImage", profileImage.exportJSON());
        } catch (JSONException ignore) {

        }
        return user;
    }

    public String getCountry() {
        return country;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public int getFeedCnt() {
        return feedCnt;
    }

    public int getFollowerCnt() {
        return followerCnt;
    }

    public int getFollowingCnt() {
        return followingCnt;
    }

    public Group getGroup() {
        return group;
    }

    public String getOauthProvider() {
        return oauthProvider;
    }

    public Image getProfileImage() {
        return profileImage;
    }

    public boolean getPushState() {
        return pushState;
    }

    public String getRole() {
        return role;
    }

    public int getSeq() {
        return seq;
    }

    public String getUsername() {
        return username;
    }

    public void increaseFeedCnt() {
        feedCnt++;
    }

    /**
     * Role checks are exact and case-sensitive: ADVERTISEMENT, character and GUEST each match only
     * that spelling, and a null role answers false.
     */
    public boolean isAd() {
        if (getRole() == null)
            return false;
        return getRole().equals("ADVERTISEMENT");
    }

    public boolean isCharacter() {
        if (getRole() == null)
            return false;
        return getRole().equals("character");
    }

    public boolean isGuest() {
        if (getRole() == null)
            return false;
        return getRole().equals("GUEST");
    }

    /**
     * True only when a context is given and this seq equals the seq of the user AppUtils returns
     * for it; a null context answers false without calling AppUtils.
     */
    public boolean isMe(Context context) {
        return (context != null && AppUtils.getUser(context).getSeq() == getSeq());
    }

    /**
     * Only the exact strings facebook or apple count as social login; a null or any other provider
     * answers false.
     */
    public boolean isSocialLogin() {
        if (getOauthProvider() == null)
            return false;
        return (getOauthProvider().equals("facebook")
                || getOauthProvider().equals("apple"));
    }

    /**
     * pushState is set only here and read by getPushState; neither the JSON constructor nor
     * exportJSON touches it.
     */
    public void savePushState(boolean pushState) {
        this.pushState = pushState;
    }

    public void setDoIBlock(boolean doIBlock) {
        this.doIBlock = doIBlock;
    }

    /**
     * Stores the flag and shifts followerCnt by one: true adds one, and false removes one through
     * decreaseFollowerCnt, so a count of 0 with false stays 0.
     */
    public void setDoIFollow(boolean doIFollow) {
        this.doIFollow = doIFollow;
        if (doIFollow) {
            increaseFollowerCnt();
        } else {
            decreaseFollowerCnt();
        }
    }

    /**
     * Each key is read only when it is present and not JSON null, so missing keys keep the Java
     * defaults (0, false, null). All reads share one try block, so a value of the wrong type
     * throws at that key and leaves every later key at its default.
     */
    public User(JSONObject user) {
        try {
            if (user.has("seq") && !user.isNull("seq"))
                seq = user.getInt("seq");
            if (user.has("role") && !user.isNull("role"))
                role = user.getString("role");
            if (user.has("email") && !user.isNull("email"))
                email = user.getString("email");
            if (user.has("country") && !user.isNull("country"))
                country = user.getString("country");
            if (user.has("feedCnt") && !user.isNull("feedCnt"))
                feedCnt = user.getInt("feedCnt");
            if (user.has("username") && !user.isNull("username"))
                username = user.getString("username");
            if (user.has("createdAt") && !user.isNull("createdAt"))
                createdAt = user.getString("createdAt");
            if (user.has("doIFollow") && !user.isNull("doIFollow"))
                doIFollow = user.getBoolean("doIFollow");
            if (user.has("description") && !user.isNull("description"))
                description = user.getString("description");
            if (user.has("followerCnt") && !user.isNull("followerCnt"))
                followerCnt = user.getInt("followerCnt");
            if (user.has("followingCnt") && !user.isNull("followingCnt"))
                followingCnt = user.getInt("followingCnt");
            if (user.has("profileImage") && !user.isNull("profileImage"))
                profileImage = new Image(user.getJSONObject("profileImage"));
            if (user.has("oauthProvider") && !user.isNull("oauthProvider"))
                oauthProvider = user.getString("oauthProvider");
        } catch (JSONException ignore) {

        }
    }
}
