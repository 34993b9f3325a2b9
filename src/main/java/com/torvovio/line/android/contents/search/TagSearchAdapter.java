/*
 * Holds every non-null tag and a shown subset of them. getFilter's Filter computes the subset off
 * the main thread with the static filter method, swaps it in during publishResults and reports the
 * count back to TagSearchActivity. onBindViewHolder renders each tag with a leading "#" and colors
 * the first match of searchWord, which callers must keep lowercased. A tap records the tapped tag
 * in the recent-suggestions provider and then opens TagDetailActivity for it.
 */
package com.torvovio.line.android.contents.search;

import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.provider.SearchRecentSuggestions;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.TagDetailActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * All FriendsBox tags, filtered to those containing the search word (case-insensitive), with the
 * word highlighted. A tap saves the word as a recent search and opens the tag's grid.
 */
public class TagSearchAdapter extends RecyclerView.Adapter<TagSearchAdapter.TagHolder> implements Filterable {

    /** RecentSuggestionsProvider's authority and mode. */
    static final String AUTHORITY = "com.torvovio.line.android.contents.search.RecentSuggestionsProvider";
    /**
     * SearchRecentSuggestions requires the authority and mode to match the provider's
     * setupSuggestions call; DATABASE_MODE_2LINES also needs DATABASE_MODE_QUERIES.
     */
    static final int MODE = SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES | SearchRecentSuggestionsProvider.DATABASE_MODE_2LINES;

    /** The lowercased word being searched, set by TagSearchActivity.filterTags. */
    public String searchWord = "";

    private final TagSearchActivity activity;
    private final ArrayList<String> allTags = new ArrayList<>();
    /**
     * Replaced rather than edited by publishResults; it holds all tags until the first filter
     * result arrives.
     */
    private ArrayList<String> shownTags = new ArrayList<>();

    /**
     * A null array gives an empty list, and null entries are skipped so the lowercasing in filter
     * and bind never meets null.
     */
    public TagSearchAdapter(String[] tags, TagSearchActivity activity) {
        this.activity = activity;
        if (tags != null) {
            for (String tag : tags) {
                if (tag != null) allTags.add(tag);
            }
        }
        shownTags.addAll(allTags);
    }

    /**
     * Matching is a case-insensitive substring test, and a null or empty word matches every tag
     * because every string contains "". For example, the word "Ca" keeps "Cat" and "ducats" and
     * drops "dog".
     */
    static ArrayList<String> filter(ArrayList<String> tags, String word) {
        ArrayList<String> result = new ArrayList<>();
        String needle = word == null ? "" : word.toLowerCase(Locale.ROOT);
        for (String tag : tags) {
            if (tag.toLowerCase(Locale.ROOT).contains(needle)) result.add(tag);
        }
        return result;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on the Filter's worker thread and reads only allTags, which is not changed
                // after the constructor.
                ArrayList<String> result = TagSearchAdapter.filter(allTags, constraint == null ? "" : constraint.toString());
                FilterResults results = new FilterResults();
                results.values = result;
                results.count = result.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Always the list built in performFiltering, so the unchecked cast holds.
                shownTags = (ArrayList<String>) results.values;
                notifyDataSetChanged();
                // Reports the raw constraint, not the lowercased searchWord, together with the new
                // count.
                activity.showResult(shownTags.size(), constraint == null ? "" : constraint.toString());
            }
        };
    }

    @Override
    public int getItemCount() {
        return shownTags.size();
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_search, parent, false));
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        final String tag = shownTags.get(position);
        SpannableString text = new SpannableString("#" + tag);
        // indexOf on the lowercased tag gives the match start; an empty searchWord skips
        // highlighting. For the tag "Catfish" and the word "fish", at is 3.
        int at = searchWord.length() > 0 ? tag.toLowerCase(Locale.ROOT).indexOf(searchWord) : -1;
        if (at >= 0) {
            // The span is shifted by one for the leading "#". In "#Catfish" it covers indices 4 to
            // 8, which is the text "fish".
            text.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.search_highlight_text_color)),
                    at + 1, at + 1 + searchWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.name.setText(text);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the tapped tag itself, not the typed word, as the recent query, with no
                // second line, before the grid opens.
                new SearchRecentSuggestions(activity, AUTHORITY, MODE)
                        .saveRecentQuery(tag, null);
                Intent intent = new Intent(activity, TagDetailActivity.class);
                intent.putExtra("tag", tag);
                activity.startActivity(intent);
            }
        });
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        final TextView name;

        TagHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tag_name);
        }
    }
}
