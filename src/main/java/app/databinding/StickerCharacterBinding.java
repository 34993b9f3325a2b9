/*
 * Inflates the character card used in the sticker editor's list and keeps its FrameLayout root and
 * name text. inflate inflates card_edit_sticker_character into the given RecyclerView without
 * attaching it. It throws a NullPointerException naming the ID when the lookup of the name view
 * returns null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;

public final class StickerCharacterBinding {
  public final FrameLayout rootView;

  public final TextView characterName;

  /**
   * kind is accepted but not stored; inflate passes 0.
   */
  public StickerCharacterBinding(FrameLayout rootView, TextView characterName, int kind) {
    this.rootView = rootView;
    this.characterName = characterName;
  }

  public static StickerCharacterBinding inflate(LayoutInflater inflater,
      RecyclerView parent) {
    View cardView = inflater.inflate(R.layout.card_edit_sticker_character, parent, false);
    int id = R.id.editStickerCharacterName;
    TextView characterName = (TextView) androidx.activity.k_2.q(cardView, id);
    if (characterName == null) {
      String nameFor = cardView.getResources().getResourceName(id);
      StringBuilder sBuffer = new StringBuilder();
      String stuff = sBuffer.append("Missing required view with ID: ").append(nameFor).toString();
      throw new NullPointerException(stuff);
    }

    // This cast assumes the card layout's root is a FrameLayout.
    FrameLayout frameLayout = (FrameLayout) cardView;
    StickerCharacterBinding binding = new StickerCharacterBinding(frameLayout, characterName, 0);
    return binding;
  }
}
