package com.torvovio.line.android.contents.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response of the hit API: a result code (0 on success) and a message ("OK" on success) and the
 * item's hit count after the update.
 */
public class UpdateHitResultInfo implements Serializable {
    @SerializedName("resultCode")
    int resultCode;

    @SerializedName("resultMessage")
    String resultMessage;

    @SerializedName("hit")
    int hit;

    public UpdateHitResultInfo() {
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public int getHit() {
        return hit;
    }
}
