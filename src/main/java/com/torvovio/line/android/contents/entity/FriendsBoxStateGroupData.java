/*
 * Names one group of character tags, taking its title from the key title and its entries from
 * characterTags. Both stay null when absent. getCharacterTags returns the stored array itself, so
 * changes made through it are shared.
 */
package com.torvovio.line.android.contents.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FriendsBoxStateGroupData implements Serializable
{
    @SerializedName("characterTags")
    FriendsBoxStateCharacterTagData[] characterTags;

    @SerializedName("title")
    String groupTitle;

    public FriendsBoxStateCharacterTagData[] getCharacterTags() {
        return this.characterTags;
    }

    public String getGroupTitle() {
        return this.groupTitle;
    }

    public void setCharacterTags(FriendsBoxStateCharacterTagData[] characterTags) {
        this.characterTags = characterTags;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }
}
