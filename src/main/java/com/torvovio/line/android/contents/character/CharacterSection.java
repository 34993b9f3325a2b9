package com.torvovio.line.android.contents.character;

import android.view.View;

/**
 * One row of a character's page (CharacterAdapter): its layout and how it fills it.
 */
public abstract class CharacterSection {

    abstract int getLayoutId();

    abstract void bind(CharacterAdapter<?> adapter, View view);
}
