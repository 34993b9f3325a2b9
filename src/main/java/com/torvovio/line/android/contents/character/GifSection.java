/*
 * An ItemsSection that supplies the gif tag, the GIF section title and the character's GIF list
 * from the list map data.
 */
package com.torvovio.line.android.contents.character;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.entity.FriendData;
import com.torvovio.line.android.contents.entity.FriendsCharacterListMapData;

/**
 * GIFs of the character.
 */
public class GifSection extends ItemsSection {

    @Override
    String getTag() {
        return "gif";
    }

    @Override
    int getTitleId() {
        return R.string.section_gif_title;
    }

    @Override
    FriendData[] getItems(FriendsCharacterListMapData lists) {
        return lists.getGifs();
    }
}
