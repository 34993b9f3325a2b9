/*
 * Supplies the image kind to the shared ItemsSection row: the "image" tag for its More link, the
 * section_image_title heading and the image array of the list map.
 */
package com.torvovio.line.android.contents.character;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.entity.FriendData;
import com.torvovio.line.android.contents.entity.FriendsCharacterListMapData;

/**
 * Images of the character.
 */
public class ImageSection extends ItemsSection {

    @Override
    String getTag() {
        return "image";
    }

    @Override
    int getTitleId() {
        return R.string.section_image_title;
    }

    @Override
    FriendData[] getItems(FriendsCharacterListMapData lists) {
        // A null array leaves the row without thumbnails, because ItemsSection.bind skips the loop
        // but still wires More.
        return lists.getImages();
    }
}
