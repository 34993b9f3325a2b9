/*
 * Fills a grid with one group's characters. newInstance stores the group in the fragment's
 * arguments, and onCreateView reads it back and inflates one cell per character tag. Each cell
 * loads its thumbnail with Glide and starts CharacterDetailActivity on a tap, passing the tag and
 * the character data as extras.
 */
package com.torvovio.line.android.contents.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.ImageUrls;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.character.CharacterDetailActivity;
import com.torvovio.line.android.contents.entity.FriendsBoxStateCharacterTagData;
import com.torvovio.line.android.contents.entity.FriendsBoxStateGroupData;

/**
 * A page of the quick view: the characters of one group as thumbnails with their names. A tap
 * opens that character's page.
 */
public class CharacterGroupFragments extends Fragment {

    static final String ARG_GROUP = "group";

    public static CharacterGroupFragments newInstance(FriendsBoxStateGroupData group) {
        CharacterGroupFragments fragment = new CharacterGroupFragments();
        Bundle args = new Bundle();
        // Arguments outlive the fragment being recreated by the system, so the group is kept there
        // rather than in a field; putSerializable needs the group to be Serializable.
        args.putSerializable(ARG_GROUP, group);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_character_group, container, false);
        GridLayout grid = view.findViewById(R.id.character_group_grid);
        FriendsBoxStateGroupData group = getArguments() != null ? (FriendsBoxStateGroupData) getArguments().getSerializable(ARG_GROUP) : null;
        // With no arguments, no group or no tags, the inflated layout is returned with an empty
        // grid.
        if (group == null || group.getCharacterTags() == null) return view;
        for (final FriendsBoxStateCharacterTagData character : group.getCharacterTags()) {
            // Inflated with the grid as parent but not attached, so the cell gets the grid's
            // layout params; addView below attaches it.
            View cell = inflater.inflate(R.layout.item_character_group_tag, grid, false);
            ImageView thumb = cell.findViewById(R.id.character_thumb);
            ((TextView) cell.findViewById(R.id.character_name)).setText(character.getTag().toUpperCase());
            // The data holds a path that is appended to the shared base URL; the placeholder shows
            // until the image arrives or if loading fails.
            Glide.with(this).load(ImageUrls.getBaseUrl() + character.getThumbImgUrl()).placeholder(R.drawable.fb_item_placeholder).into(thumb);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CharacterDetailActivity.class);
                    intent.putExtra("tag", character.getTag());
                    // The character object travels as an intent extra, so its type must be
                    // Serializable or Parcelable for putExtra to accept it.
                    intent.putExtra("characterStateData", character);
                    startActivity(intent);
                }
            });
            grid.addView(cell);
        }
        return view;
    }
}
