/*
 * Serializable Gson model of a push registration record: `reg_time` maps to a long and `push_yn`
 * to a boolean, with plain getters and setters. Missing keys leave 0 and false.
 */
package com.torvovio.line.android.contents.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FcmRegisterInfo implements Serializable {
    @SerializedName("reg_time")
    long regTime;
    @SerializedName("push_yn")
    boolean pushYn;

    public FcmRegisterInfo() {
    }

    public long getRegTime() {
        return regTime;
    }

    public void setRegTime(long regTime) {
        this.regTime = regTime;
    }

    public boolean isPushYn() {
        return pushYn;
    }

    public void setPushYn(boolean pushYn) {
        this.pushYn = pushYn;
    }
}
