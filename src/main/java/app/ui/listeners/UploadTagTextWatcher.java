/*
 * Watches the caption input: it updates the counter, strips newlines, puts a space before a typed
 * '#', limits the text to 200 characters and drives hashtag suggestions. When the last word is a
 * hashtag with none of the listed punctuation, it asks the server for matching tags through
 * Retrofit and hands the reply to TagListCallback. Otherwise it empties the activity's tag list
 * and the adapter. Each step reads the text as received, even after an earlier step has rewritten
 * the field.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.TagListResponse;
import com.torvovio.line.android.contents.ui.activity.UploadActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.ListUtils;
import app.support.AppUtils;
import app.remote.RetrofitClient;
import app.util.FragmentUtils;

public final class UploadTagTextWatcher implements TextWatcher {
    public final UploadActivity activity;

    public UploadTagTextWatcher(final UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        final String txt = s.toString();
        // The counter uses the text as received, before any of the rewrites below.
        activity.binding.captionCountText.setText(txt.length() + "/200");
        // Newlines are removed rather than refused, a toast says why, and the cursor moves to the
        // end.
        if (txt.contains("\n")) {
            final String replyMsg = txt.replace("\n", "");
            activity.binding.captionInput.setText(replyMsg);
            activity.binding.captionInput.performClick();
            activity.binding.captionInput.requestFocus();
            activity.binding.captionInput.setSelection(activity.binding.captionInput.getText().length());

            FragmentUtils.makeToast(activity, activity.getString(R.string.enter_not_allowed)).show();
        }
        // put a space in front of a '#' typed right after another character
        if (txt.length() > 1 && txt.endsWith("#")
                && txt.charAt(txt.length() - 2) != ' '
                && txt.length() < 200) {
            // E.g. 'hello#' becomes 'hello #'. The check for a length under 200 leaves room for
            // the added space, and a lone '#' is left as it is.
            final String replyMsg = ListUtils.concat(txt.substring(0, txt.length() - 1), " #");
            activity.binding.captionInput.setText(replyMsg);
            activity.binding.captionInput.performClick();
            activity.binding.captionInput.requestFocus();
            activity.binding.captionInput.setSelection(activity.binding.captionInput.getText().length());
        }
        // The last word alone decides whether a tag search runs.
        final String lastMsgWord = AppUtils.getLastWord(txt);

        boolean isValidTag = false;
        if (lastMsgWord.length() > 0 && lastMsgWord.charAt(0) == '#') {
            // A last word containing any of these characters, such as '#cat!', counts as no tag,
            // so no search is sent for it.
            String tagRegex = "[.,!@$%^*()+=|<>?{}×÷/\\[\\]~]";
            final Pattern tagPattern = Pattern.compile(tagRegex);
            final Matcher tagMatcher = tagPattern.matcher(lastMsgWord);
            isValidTag = !tagMatcher.find();
        }

        if (isValidTag && (AppUtils.getLastWordTail(txt)).length() > 0) {
            String lastMsgTag = AppUtils.getLastWordTail(txt);

            // The term is lower-cased and sent with the country code; the call and the tag as
            // typed both go to TagListCallback.
            retrofit2.Call<TagListResponse> call = RetrofitClient
                    .getInstance(activity.getApplicationContext())
                    .createApi()
                    .searchTags(
                            lastMsgTag.toLowerCase(),
                            AppUtils.getCountryCode(activity.getApplicationContext())
                    );

            call.enqueue(new TagListCallback(activity, activity.getApplicationContext(), call, lastMsgTag));
        } else {
            // Clearing here drops the suggestions as soon as the last word is no longer a valid
            // tag.
            activity.tagList.clear();
            activity.tagAdapter.setTags(activity.tagList);
        }
        // This check runs last, so a tag search may already have been sent for text that is now
        // cut; e.g. 210 characters keep the first 200.
        if (txt.length() > 200) {
            activity.binding.captionInput.setText(txt.substring(0, 200));
            activity.binding.captionInput.performClick();
            activity.binding.captionInput.requestFocus();
            activity.binding.captionInput.setSelection(activity.binding.captionInput.getText().length());
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
