/*
 * Handles a tap on an entry in the upload screen's tag suggestions. An entry with no tag appends a
 * # to the content text. An entry with a tag replaces the tag being typed at the end of the text
 * with the chosen one plus a space, then empties the suggestion list. Both paths put the cursor at
 * the end.
 */
package app.feed.ui;

import android.view.View;
import android.widget.EditText;

import com.torvovio.line.android.contents.model.Tag;
import com.torvovio.line.android.contents.ui.activity.UploadActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.support.AppUtils;

public final class TagClickListener2 implements View.OnClickListener {

    public final UploadTagAdapter.TagViewHolder holder;

    public TagClickListener2(UploadTagAdapter.TagViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Tag tag = this.holder.tag;
        UploadTagAdapter adapter = this.holder.adapter;
        if (tag == null) {
            UploadActivity uploadActivity = (UploadActivity) adapter.uploadActivity;
            String text = uploadActivity.binding.contentEdit.getText().toString();
            // The # is added only while the text is under 199 characters, so e.g. 198 characters
            // become 199, and at 199 or more nothing is added.
            if (text.length() < 199) {
                String newText = text.concat("#");
                uploadActivity.binding.contentEdit.setText(newText);
                uploadActivity.binding.contentEdit.performClick();
                uploadActivity.binding.contentEdit.requestFocus();
                EditText contentEdit = uploadActivity.binding.contentEdit;
                CharSequence content = contentEdit.getText();
                Objects.requireNonNull(content);
                contentEdit.setSelection(content.length());
            }
        } else {
            UploadActivity uploadActivity = (UploadActivity) adapter.uploadActivity;
            String tagContent = tag.getContent();
            // e.g. with text "hi #ca", getLastTag returning "#ca" and a tag of "#cat", the result
            // is "hi #cat "; the cut requires getLastTag's result to be no longer than the text.
            String text = uploadActivity.binding.contentEdit.getText().toString();
            // replace the tag being typed at the end with the selected one
            String newText = text.substring(0, text.length() - AppUtils.getLastTag(uploadActivity.binding.contentEdit.getText().toString()).length()) + tagContent + " ";
            uploadActivity.binding.contentEdit.setText(newText);
            EditText contentEdit = uploadActivity.binding.contentEdit;
            CharSequence content = contentEdit.getText();
            Objects.requireNonNull(content);
            contentEdit.setSelection(content.length());
            // Clears the activity's tagList in place and passes that same, now empty, list to the
            // tag adapter.
            ArrayList tagList = uploadActivity.tagList;
            tagList.clear();
            uploadActivity.tagAdapter.setTags(tagList);
        }
    }
}
