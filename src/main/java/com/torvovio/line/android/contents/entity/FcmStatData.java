package com.torvovio.line.android.contents.entity;

import c.c.c.v.c_2;

import java.io.Serializable;

/**
 * Response with a result code, a message and the nested registration info. An object from the
 * no-arg constructor keeps the Java defaults 0 and null until set.
 */
public class FcmStatData implements Serializable {
    @c_2("resultCode")
    int resultCode;

    @c_2("resultMessage")
    String resultMessage;

    @c_2("info")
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
