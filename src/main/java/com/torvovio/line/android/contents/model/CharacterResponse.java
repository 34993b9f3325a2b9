/*
 * Response wrapper pairing a single Character record with a Status, read through getters.
 */
package com.torvovio.line.android.contents.model;

import com.torvovio.line.android.contents.data.remote.base.Status;

public class CharacterResponse {
    private Character data;
    private Status status;

    public Character getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }
}
