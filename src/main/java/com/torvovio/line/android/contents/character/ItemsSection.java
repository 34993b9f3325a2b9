/*
 * Builds one character-page section from three subclass answers: a tag, a title string and which
 * item array of the list map to show. Each bind call refills the section's layout: it sets the
 * title, makes one thumbnail per item and wires each thumbnail and the More link to start
 * activities through the adapter's activity. Binding can repeat on the same view, so the row is
 * emptied before it is refilled.
 */
package com.torvovio.line.android.contents.character;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.DetailActivity;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.TagDetailActivity;
import com.torvovio.line.android.contents.entity.FriendData;
import com.torvovio.line.android.contents.entity.FriendsCharacterListMapData;

/**
 * A row of one kind of the character's items: title, thumbnails (a tap opens the item) and
 * "More", which opens the character's items of that kind (TagDetailActivity with tag and
 * characterTag).
 */
abstract class ItemsSection extends CharacterSection {

    /** The kind's tag for the "more" list, e.g. "image". */
    abstract String getTag();

    abstract int getTitleId();

    abstract FriendData[] getItems(FriendsCharacterListMapData lists);

    @Override
    int getLayoutId() {
        return R.layout.item_character_section;
    }

    @Override
    void bind(final CharacterAdapter<?> adapter, View view) {
        ((TextView) view.findViewById(R.id.section_title)).setText(getTitleId());
        LinearLayout row = view.findViewById(R.id.section_items);
        // Clears thumbnails from an earlier bind, so a recycled view does not keep the previous
        // items.
        row.removeAllViews();
        // With no list map, or a null array from the subclass, the row stays empty but More below
        // still works.
        FriendData[] items = adapter.data.getListMapData() != null ? getItems(adapter.data.getListMapData()) : null;
        if (items != null) {
            for (final FriendData item : items) {
                // Inflated with attachToRoot false so that addView below attaches it exactly once.
                // Glide shows the placeholder until the URL loads.
                ImageView thumb = (ImageView) LayoutInflater.from(view.getContext()).inflate(R.layout.item_character_thumb, row, false);
                Glide.with(adapter.activity).load(item.getImageUrl()).placeholder(R.drawable.fb_item_placeholder).into(thumb);
                thumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(adapter.activity, DetailActivity.class);
                        // The whole FriendData goes into the intent under "friend", so it must be
                        // Serializable or Parcelable for putExtra to accept it.
                        intent.putExtra("friend", item);
                        adapter.activity.startActivity(intent);
                    }
                });
                row.addView(thumb);
            }
        }
        view.findViewById(R.id.section_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(adapter.activity, TagDetailActivity.class);
                // The tag comes from the subclass, for example "movie" for MovieSection, and is
                // sent together with the adapter's characterTag.
                intent.putExtra("tag", getTag());
                intent.putExtra("characterTag", adapter.characterTag);
                adapter.activity.startActivity(intent);
            }
        });
    }
}
