/*
 * Serializable pairing of a User with a list of Feed records, read through getters.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;
import java.util.List;

public class DiscoverUser implements Serializable {
    private User user;
    private List<Feed> feeds;

    public List<Feed> getFeeds() {
        return feeds;
    }

    public User getUser() {
        return user;
    }
}
