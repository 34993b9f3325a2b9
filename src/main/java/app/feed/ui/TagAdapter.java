/*
 * List adapter for hashtag search results. Each row shows the tag as "#content" with the part
 * matching the current query colored, plus its usage count followed by a singular or plural label.
 * Rows are built by looking up two required text views by ID, and each holder forwards taps to
 * TagClickListener, which reads the holder's tag. query is a public field set from outside, and a
 * change only shows on a row's next bind.
 */
package app.feed.ui;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Tag;

import java.util.ArrayList;
import java.util.List;

import app.util.ListUtils;
import androidx.core.content.ContextCompat;

public final class TagAdapter extends RecyclerView.Adapter {

    public List<Tag> tags;
    public final Fragment fragment;
    public final Context context;
    /**
     * An empty string turns highlighting off. It must not be null, since onBindViewHolder calls
     * equals and toUpperCase on it.
     */
    public String query = "";

    public TagAdapter(Fragment fragment, Context context, ArrayList<Tag> users) {
        this.fragment = fragment;
        this.context = context;
        this.tags = users;
    }

    @Override
    public final int getItemCount() {
        return tags.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagViewHolder vh = (TagViewHolder) holder;
        Tag tag = tags.get(position);
        if (tag != null) {
            vh.tag = tag;
            String tagName = "#" + tag.getContent();
            if (query.equals("")) {
                ((TextView) vh.binding.d).setText(tagName);
            } else {
                // Matching is case-insensitive through upper-cased copies, and only the first
                // match is colored. Example: tag Summer gives "#Summer"; query "sum" is found at
                // index 1, so [0,1) gets c_111111, [1,4) the highlight color and [4,7) c_111111
                // again.
                int index = tagName.toUpperCase().indexOf(query.toUpperCase());
                if (index != -1) {
                    SpannableString spanStr = new SpannableString(tagName);
                    // Set color for the name before highlight
                    int black = ContextCompat.getColor(context, R.color.c_111111);
                    spanStr.setSpan(new ForegroundColorSpan(black), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Set color for the name contains highlight
                    int yellow = ContextCompat.getColor(context, R.color.c_ff_96_e_1);
                    spanStr.setSpan(new ForegroundColorSpan(yellow), index, index + query.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Set color for the name after highlight
                    int gray = ContextCompat.getColor(context, R.color.c_111111);
                    spanStr.setSpan(new ForegroundColorSpan(gray), index + query.length(), tagName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ((TextView) vh.binding.d).setText(spanStr);
                } else {
                    // Query not found in the name so show full name string
                    String newTagName = "#" + tag.getContent();
                    ((TextView) vh.binding.d).setText(newTagName);
                }
            }

            // Only a count of exactly 1 takes the singular label; 0 and every other count take the
            // plural. The resource text is appended directly after the number, e.g. 12 followed by
            // search_posts.
            if (tag.getUsedCnt() == 1) {
                final String tagsCount = tag.getUsedCnt() + context.getString(R.string.search_post);
                ((TextView) vh.binding.c).setText(tagsCount);
            } else {
                final String tagsCount = tag.getUsedCnt() + context.getString(R.string.search_posts);
                ((TextView) vh.binding.c).setText(tagsCount);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ListUtils.inflate(parent, R.layout.card_search_tag, parent, false);
        // i tracks the ID currently being looked up, so the exception below names the first
        // missing view.
        int i = R.id.searchTagCount;
        TextView searchTagCount = (TextView) androidx.activity.k_2.q(view, R.id.searchTagCount);
        if (searchTagCount != null) {
            i = R.id.searchTagName;
            TextView searchTagName = (TextView) androidx.activity.k_2.q(view, R.id.searchTagName);
            if (searchTagName != null) {
                LinearLayout linearLayout = (LinearLayout) view;
                // The inflated LinearLayout is passed to the binding twice, alongside the two text
                // views.
                androidx.fragment.app.l0_2 cardTagBinding = new androidx.fragment.app.l0_2(linearLayout, linearLayout, searchTagCount, searchTagName);
                return new TagViewHolder(cardTagBinding);
            }
        }
        // Reached only when a required view lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public final class TagViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultIndex;

        public final androidx.fragment.app.l0_2 binding;
        /**
         * Captured from the enclosing adapter so TagClickListener can reach its fragment and
         * context.
         */
        final TagAdapter adapter;
        /**
         * Set only on non-null binds; TagClickListener ignores taps while it is null.
         */
        public Tag tag;

        public TagViewHolder(androidx.fragment.app.l0_2 binding) {
            super((LinearLayout) binding.a);
            this.adapter = TagAdapter.this;
            this.binding = binding;
            ((LinearLayout) binding.b).setOnClickListener(new TagClickListener(this));
        }

        static {
            defaultIndex = 0;
        }
    }
}
