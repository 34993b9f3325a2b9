/*
 * Supplies the wallpaper kind to the shared ItemsSection row: the "wallpaper" tag for its More
 * link, the section_wallpaper_title heading and the wallpaper array of the list map.
 */
package com.torvovio.line.android.contents.character;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.entity.FriendData;
import com.torvovio.line.android.contents.entity.FriendsCharacterListMapData;

/**
 * Wallpapers of the character.
 */
public class WallpaperSection extends ItemsSection {

    @Override
    String getTag() {
        return "wallpaper";
    }

    @Override
    int getTitleId() {
        return R.string.section_wallpaper_title;
    }

    @Override
    FriendData[] getItems(FriendsCharacterListMapData lists) {
        // A null array leaves the row without thumbnails, because ItemsSection.bind skips the loop
        // but still wires More.
        return lists.getWallpapers();
    }
}
