/*
 * Holds one page of users and a hasNext flag telling whether another page can be fetched.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;
import java.util.List;

public class UserList implements Serializable {
    private List<User> users;
    private boolean hasNext;

    public List<User> getUsers() {
        return users;
    }

    public boolean isHasNext() {
        return hasNext;
    }
}
