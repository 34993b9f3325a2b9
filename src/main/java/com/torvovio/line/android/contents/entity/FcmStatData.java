/*
 * Serializable Gson model of a push status response that pairs a result code and message with a
 * nested registration record from `info`. Each field has a plain getter and setter.
 */
package com.torvovio.line.android.contents.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FcmStatData implements Serializable {
    @SerializedName("resultCode")
    int resultCode;

    @SerializedName("resultMessage")
    String resultMessage;

    /**
     * Deserialized as a `FcmRegisterInfo`; it stays null when `info` is absent from the JSON.
     */
    @SerializedName("info")
    FcmRegisterInfo fcmRegisterInfo;

    public FcmStatData() {
    }

    public FcmRegisterInfo getFcmRegisterInfo() {
        return fcmRegisterInfo;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setFcmRegisterInfo(FcmRegisterInfo fcmRegisterInfo) {
        this.fcmRegisterInfo = fcmRegisterInfo;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
