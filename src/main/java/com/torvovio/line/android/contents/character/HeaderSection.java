/*
 * Fills the header row from the adapter's characterTagData: the texts, an optional background
 * colour parsed from a string, and a banner image whose stored path is appended to ImageUrls' base
 * URL.
 */
package com.torvovio.line.android.contents.character;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.ImageUrls;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.entity.FriendsBoxStateCharacterTagData;

/**
 * Top of a character's page: banner image, name, subtitle, birthday and description on the
 * character's background colour.
 */
public class HeaderSection extends CharacterSection {

    @Override
    int getLayoutId() {
        return R.layout.item_character_header;
    }

    @Override
    void bind(CharacterAdapter<?> adapter, View view) {
        FriendsBoxStateCharacterTagData character = adapter.characterTagData;
        TextView title = view.findViewById(R.id.character_header_title);
        // Without tag data only the title is filled, with the tag uppercased or with empty text
        // when the tag is null. The other views keep their layout values.
        if (character == null) {
            title.setText(adapter.characterTag == null ? "" : adapter.characterTag.toUpperCase());
            return;
        }
        title.setText(character.getMainTitle());
        ((TextView) view.findViewById(R.id.character_header_subtitle)).setText(character.getSubTitle());
        ((TextView) view.findViewById(R.id.character_header_birth)).setText(character.getBirthInfo());
        ((TextView) view.findViewById(R.id.character_header_description)).setText(character.getDescription());
        try {
            // Color.parseColor takes #RRGGBB, #AARRGGBB or a known colour name; any other string
            // throws IllegalArgumentException, which is caught below. A null colour skips the
            // call.
            if (character.getBgcolor() != null) view.setBackgroundColor(Color.parseColor(character.getBgcolor()));
        } catch (IllegalArgumentException e) {
            // not a colour: keep the layout's
        }
        ImageView banner = view.findViewById(R.id.character_header_banner);
        if (character.getBannerImg1Url() != null) {
            // The stored path is joined to the base URL with no separator added, and a null path
            // sends no image request.
            Glide.with(adapter.activity).load(ImageUrls.getBaseUrl() + character.getBannerImg1Url()).into(banner);
        }
    }
}
