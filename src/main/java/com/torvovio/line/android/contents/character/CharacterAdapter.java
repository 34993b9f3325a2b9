/*
 * Each row delegates to a CharacterSection, which supplies the layout to inflate and binds it.
 * During bind the section reads the activity, character data, tag and tag data through the
 * adapter's package fields. Sections are appended with addSection and appear once refresh notifies
 * the list.
 */
package com.torvovio.line.android.contents.character;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.entity.FriendsBoxStateCharacterTagData;
import com.torvovio.line.android.contents.entity.FriendsCharacterData;

import java.util.ArrayList;

/**
 * Rows of a character's page, one per section, in the order the sections were added.
 */
public class CharacterAdapter<T extends CharacterSection> extends RecyclerView.Adapter<CharacterAdapter.SectionHolder> {

    final Activity activity;
    final FriendsCharacterData data;
    final String characterTag;
    final FriendsBoxStateCharacterTagData characterTagData;
    private final ArrayList<T> sections = new ArrayList<>();

    public CharacterAdapter(Activity activity, FriendsCharacterData data, String characterTag, FriendsBoxStateCharacterTagData characterTagData) {
        this.activity = activity;
        this.data = data;
        this.characterTag = characterTag;
        this.characterTagData = characterTagData;
    }

    public void addSection(T section) {
        sections.add(section);
    }

    /**
     * Returns the live list, so changes made through it show only after refresh.
     */
    public ArrayList<T> getSections() {
        return sections;
    }

    /** Shows the sections added so far. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The position itself is the view type, so onCreateViewHolder can find the section's
        // layout from it. Each row gets its own type, and holders are never shared between rows.
        return position;
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public SectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a position, so type 2 inflates the layout of the third section.
        return new SectionHolder(LayoutInflater.from(parent.getContext()).inflate(sections.get(viewType).getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(SectionHolder holder, int position) {
        sections.get(position).bind(this, holder.itemView);
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        SectionHolder(View itemView) {
            super(itemView);
        }
    }
}
