/*
 * Lists hashtag rows for the upload screen. An empty list holds a single null, which binds as a
 * grey "#Hashtag" hint, so the list never shows zero rows. setTags, also reached as setItems,
 * replaces the list, toggles UploadActivity's empty-tag view and redraws. A tap goes to
 * TagClickListener2 through the holder's tag field. getTags reads the final hashtags from the
 * caption text, not from this list.
 */
package app.feed.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Tag;
import com.torvovio.line.android.contents.ui.activity.UploadActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.ListUtils;
import androidx.core.content.ContextCompat;
import c3.TemplateTopicBinding;

public final class UploadTagAdapter extends RecyclerView.Adapter {
  public final Context context;
  public final Activity activity;
  /**
   * Same object as activity.
   */
  public final Activity uploadActivity;
  public List<Tag> tags;

  public UploadTagAdapter(Activity activity, ArrayList<Tag> tags) {
    this.activity = activity;
    this.uploadActivity = activity;
    this.context = activity.getApplicationContext();
    this.tags = tags;
    // The null placeholder is added to the caller's own list, so that list gains an element.
    if (this.tags.size() == 0) {
      this.tags.add(null);
    }
  }

  @Override
  public final int getItemCount() {
    return tags.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
    TagViewHolder holder = (TagViewHolder) rawHolder;

    Tag tag = tags.get(position);
    holder.tag = tag;

    // The null placeholder binds as a grey hint, while real tags show "#" plus their content in
    // dark text.
    if (tag == null) {
      ((TextView) holder.binding.extra).setTextColor(ContextCompat.getColor(holder.adapter.context, R.color.c_bbbbbb));
      ((TextView) holder.binding.extra).setText("#Hashtag");
    } else {
      ((TextView) holder.binding.extra).setTextColor(ContextCompat.getColor(holder.adapter.context, R.color.c_111111));
      ((TextView) holder.binding.extra).setText("#" + tag.getContent());
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = ListUtils.inflate(parent, R.layout.card_upload_tag, parent, false);
    if (itemView == null) {
      throw new NullPointerException("rootView");
    }
    TextView textView = (TextView) itemView;
    return new TagViewHolder(new TemplateTopicBinding(textView, textView));
  }

  /**
   * The list must be an ArrayList, or the cast below fails.
   */
  public final void setTags(List<Tag> tags) {
    this.tags = tags;

    if (((ArrayList) tags).size() == 0) {
      ((UploadActivity) activity).binding.emptyTagView.setVisibility(View.VISIBLE);
    } else {
      ((UploadActivity) activity).binding.emptyTagView.setVisibility(View.INVISIBLE);
    }

    // Runs after the empty view is shown, so an empty input both shows the empty view and gets a
    // hint row. The caller's list is changed in place.
    if (tags.size() == 0) {
      tags.add(null);
    }

    notifyDataSetChanged();
  }

  /** Same as setTags, under the name the suggestion callback uses. */
  public final void setItems(List<Tag> tags) {
    setTags(tags);
  }

  /**
   * The hashtags typed in the caption, without their '#', in order and each once. These are the
   * tags the post is created with.
   */
  public final ArrayList<String> getTags() {
    ArrayList<String> result = new ArrayList<>();
    String caption = ((UploadActivity) activity).binding.captionInput.getText().toString();
    for (String word : caption.split("\\s+")) {
      // Only words longer than one character that start with '#' count, so a lone '#' and the
      // empty first word from leading spaces are skipped. For example, "hi #cat #dog #cat" gives
      // [cat, dog]. Punctuation stays in the tag, so "#cat," gives "cat,".
      if (word.length() > 1 && word.charAt(0) == '#' && !result.contains(word.substring(1))) {
        result.add(word.substring(1));
      }
    }
    return result;
  }

  public final class TagViewHolder extends RecyclerView.ViewHolder {

    public final UploadTagAdapter adapter;
    public final TemplateTopicBinding binding;

    /**
     * Null for the hint row; set on every bind so TagClickListener2 sees the current item.
     */
    public Tag tag;

    public TagViewHolder(TemplateTopicBinding binding) {
      super((TextView) binding.payload);
      this.adapter = UploadTagAdapter.this;
      this.binding = binding;

      ((TextView) binding.extra).setOnClickListener(new TagClickListener2(TagViewHolder.this));
    }
  }
}
