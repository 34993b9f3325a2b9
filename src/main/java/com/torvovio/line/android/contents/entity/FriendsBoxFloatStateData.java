/*
 * Carries the floating button settings read from the floatButton object of
 * FriendsBoxStateMenuData: an image address, an on flag and a group title.
 */
package com.torvovio.line.android.contents.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FriendsBoxFloatStateData implements Serializable
{
    @SerializedName("buttonImgUrl")
    String floatingImgUrl;

    /**
     * A boxed Boolean, so it is null when isEnabled is missing. Unboxing it directly, as in an if
     * test, would then throw NullPointerException.
     */
    @SerializedName("isEnabled")
    Boolean isFloatingOn;

    @SerializedName("characterGroupTitle")
    String groupTitle;

    public String getFloatingImgUrl()
    {
        return floatingImgUrl;
    }

    public Boolean getFloatingOn() {
        return isFloatingOn;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setFloatingImgUrl(String floatingImgUrl) {
        this.floatingImgUrl = floatingImgUrl;
    }

    public void setFloatingOn(Boolean floatingOn) {
        isFloatingOn = floatingOn;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }
}
