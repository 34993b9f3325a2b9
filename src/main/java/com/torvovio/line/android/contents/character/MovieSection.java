/*
 * Supplies the movie kind to the shared ItemsSection row: the "movie" tag for its More link, the
 * section_movie_title heading and the movie array of the list map.
 */
package com.torvovio.line.android.contents.character;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.entity.FriendData;
import com.torvovio.line.android.contents.entity.FriendsCharacterListMapData;

/**
 * Movies of the character.
 */
public class MovieSection extends ItemsSection {

    @Override
    String getTag() {
        return "movie";
    }

    @Override
    int getTitleId() {
        return R.string.section_movie_title;
    }

    @Override
    FriendData[] getItems(FriendsCharacterListMapData lists) {
        // A null array leaves the row without thumbnails, because ItemsSection.bind skips the loop
        // but still wires More.
        return lists.getMovies();
    }
}
