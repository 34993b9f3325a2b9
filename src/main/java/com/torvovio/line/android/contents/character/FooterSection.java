/*
 * A footer row whose home button brings the user back to FriendsBoxMainActivity.
 */
package com.torvovio.line.android.contents.character;

import android.content.Intent;
import android.view.View;

import com.torvovio.line.android.contents.FriendsBoxMainActivity;
import com.torvovio.line.android.contents.R;

/**
 * End of a character's page: a way back to the main grid.
 */
public class FooterSection extends CharacterSection {

    @Override
    int getLayoutId() {
        return R.layout.item_character_footer;
    }

    @Override
    void bind(final CharacterAdapter<?> adapter, View view) {
        view.findViewById(R.id.character_footer_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(adapter.activity, FriendsBoxMainActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if the main activity is already in the task, the
                // activities above it are closed so the main screen ends up on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                adapter.activity.startActivity(intent);
            }
        });
    }
}
