/*
 * Supplies the store kind to the shared ItemsSection row: the "store" tag for its More link, the
 * section_store_title heading and the store array of the list map.
 */
package com.torvovio.line.android.contents.character;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.entity.FriendData;
import com.torvovio.line.android.contents.entity.FriendsCharacterListMapData;

/**
 * Store items of the character.
 */
public class StoreSection extends ItemsSection {

    @Override
    String getTag() {
        return "store";
    }

    @Override
    int getTitleId() {
        return R.string.section_store_title;
    }

    @Override
    FriendData[] getItems(FriendsCharacterListMapData lists) {
        // A null array leaves the row without thumbnails, because ItemsSection.bind skips the loop
        // but still wires More.
        return lists.getStores();
    }
}
