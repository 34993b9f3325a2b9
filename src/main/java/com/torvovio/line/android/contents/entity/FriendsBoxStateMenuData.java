/*
 * Gathers the menu part of the payload: character groups, a flat character tag list, the floating
 * button settings and the menu tags, each mapped from its own JSON key.
 */
package com.torvovio.line.android.contents.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FriendsBoxStateMenuData implements Serializable
{
    /**
     * Filled from the key characterGroup, but the field and its accessors keep the spelling
     * charaterGroup, so code must call getCharaterGroup.
     */
    @SerializedName("characterGroup")
    FriendsBoxStateGroupData[] charaterGroup;

    /**
     * Read from a top-level characterTags key, separate from the characterTags array inside each
     * group. The same tag can appear in both, and nothing here links them.
     */
    @SerializedName("characterTags")
    FriendsBoxStateCharacterTagData[] characterTags;

    @SerializedName("floatButton")
    FriendsBoxFloatStateData floatState;

    @SerializedName("menuTags")
    FriendsBoxStateMenuTagData[] menuTagDatas;

    public FriendsBoxStateCharacterTagData[] getCharacterTags() {
        return this.characterTags;
    }

    public FriendsBoxStateGroupData[] getCharaterGroup() {
        return this.charaterGroup;
    }

    public FriendsBoxFloatStateData getFloatState() {
        return this.floatState;
    }

    public FriendsBoxStateMenuTagData[] getMenuTagDatas() {
        return this.menuTagDatas;
    }

    public void setCharacterTags(FriendsBoxStateCharacterTagData[] characterTags) {
        this.characterTags = characterTags;
    }

    public void setCharaterGroup(FriendsBoxStateGroupData[] charaterGroup) {
        this.charaterGroup = charaterGroup;
    }

    public void setFloatState(FriendsBoxFloatStateData floatState) {
        this.floatState = floatState;
    }

    public void setMenuTagDatas(FriendsBoxStateMenuTagData[] menuTagDatas) {
        this.menuTagDatas = menuTagDatas;
    }
}
