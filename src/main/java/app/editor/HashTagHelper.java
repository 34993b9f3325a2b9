/*
 * Colours and bolds runs of text that start with '#' in one TextView, and keeps that highlighting
 * current as the text changes. attachTo must be called once per helper: it stores the view,
 * registers textWatcher, forces a spannable buffer and highlights the current text. On each
 * non-empty change, the watcher strips the character styles from the text and calls
 * highlightHashTags again. That method adds a colour span (a TagSpan when a listener is given) and
 * a bold span over each tag. getHashTags reads those spans back to list the tag words without
 * their '#'.
 */
package app.editor;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.widget.TextView;

import app.ui.HomeEventHandler;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HashTagHelper implements TagSpan.TagClickListener {

    public TextView textView;
    public final ArrayList hashTags;
    public final int color;
    public final OnHashTagClickListener listener;

    /**
     * The listener is stored as an OnHashTagClickListener. A non-null listener makes
     * highlightHashTags use TagSpan and makes attachTo turn on link movement.
     */
    public HashTagHelper(int color, HomeEventHandler listener, char[] hashTags) {
        this.color = color;
        this.listener = listener;
        this.hashTags = new ArrayList();
        for (char c: hashTags) {
            this.hashTags.add(c);
        }
    }

    /**
     * Adds the attached views and transforms text/hashtags in it into a clickable spannable string.
     *
     * @param textView The TextView.
     */
    public final void attachTo(TextView textView) {
        // textWatcher and highlightHashTags share the textView field, so one helper serves one
        // view, and attaching a second time throws.
        if (this.textView != null) {
            throw new RuntimeException("TextView is not null. You need to create a unique HashTagHelper for every TextView");
        }
        this.textView = textView;
        this.textView.addTextChangedListener(textWatcher);
        // Setting the text again as SPANNABLE makes getText() return a Spannable, which the casts
        // in the watcher, in highlightHashTags and in getHashTags depend on.
        this.textView.setText(this.textView.getText(), TextView.BufferType.SPANNABLE);
        if (listener != null) {
            // LinkMovementMethod passes taps on to clickable spans, and the transparent highlight
            // colour keeps a tapped tag from being shaded.
            this.textView.setMovementMethod(LinkMovementMethod.getInstance());
            this.textView.setHighlightColor(android.graphics.Color.TRANSPARENT);
        }

        highlightHashTags(this.textView.getText());
    }

    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text is skipped. Otherwise every CharacterStyle span over the text is removed,
            // including spans this helper did not set, before the tags are found again, so old
            // highlights do not survive an edit.
            if (s.length() > 0) {
                Spannable spannable = (Spannable)textView.getText();
                CharacterStyle spans[] = spannable.getSpans(0, s.length(),
                        CharacterStyle.class);
                for (CharacterStyle span: spans)
                    spannable.removeSpan(span);
                highlightHashTags(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    public final void highlightHashTags(CharSequence charSequence) {
        // The scan stops at the second-last character, so a '#' at the very end starts no tag, and
        // after a tag the scan jumps to word_end. Example: in "hi #cat dog" the '#' is at 3 and
        // the space is at 7, so word_end is 7, the spans cover 3 to 7 ("#cat"), and the scan
        // resumes at 7.
        for (int position=0; position < charSequence.length()-1;) {
            char current_char = charSequence.charAt(position);
            if (current_char == '#') {
                int word_end = -1;
                boolean is_word = false;
                Log.d("athens_logging", "word: " + charSequence + ", " + position);
                for (int j = position + 1; j < charSequence.length(); j++) {
                    char char_j = charSequence.charAt(j);
                    // Any of these characters anywhere after the '#' ends the search with word_end
                    // just past the '#'. For example, "#a!" gets no highlight.
                    String regExp = "[.,!@$%^*()+=|<>?{}×÷/\\[\\]~]";
                    Pattern pattern = Pattern.compile(regExp);
                    Matcher matcher = pattern.matcher(String.valueOf(char_j));
                    boolean isSpecChar = matcher.find();
                    if (isSpecChar) {
                        // A special character right after the tag start leaves nothing to highlight
                        word_end = position + 1;
                        break;
                    }
                    else {
                        is_word = char_j == ' ';
                        if (is_word) {
                            word_end = j;
                            break;
                        }
                        else {
                            is_word = char_j == '\n';
                            if (is_word) {
                                word_end = j;
                                break;
                            }
                        }
                    }
                }
                // If no terminator is found, the tag runs to the end of the text.
                if (word_end == -1) {
                    word_end = charSequence.length();
                }
                Log.d("91029021", getHashTags().toString());
                // There must be at least one character after the '#'. The span end is capped at
                // index 200 of the whole text, not at 200 characters of the tag.
                if ((word_end) - 1 > position) {
                    int CHAR_LIMIT = 200;
                    int span_end = word_end > CHAR_LIMIT ? CHAR_LIMIT : word_end;
                    // Spans go on the view's own text rather than on charSequence, so this method
                    // only works once attachTo has set textView.
                    Spannable spannableText = (Spannable) textView.getText();
                    spannableText.setSpan(
                            listener != null ? new TagSpan(color, this) : new ForegroundColorSpan(color),
                            position,
                            span_end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableText.setSpan(
                            new StyleSpan(Typeface.BOLD),
                            position,
                            span_end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                position = word_end;
            } else
                position++;
        }
    }

    public interface OnHashTagClickListener {
    }

    public final ArrayList getHashTags() {
        // Each tag carries a colour span and a bold span over the same range, and the
        // LinkedHashSet collapses the repeated words while keeping their first-seen order. For a
        // span over "#cat", the substring from start + 1 gives "cat".
        String charSequence = textView.getText().toString();
        Spannable spannableText = (Spannable) textView.getText();
        Set<String> hashTagSet = new LinkedHashSet<>();
        for (CharacterStyle characterStyle : spannableText.getSpans(0, charSequence.length(), CharacterStyle.class)) {
            int start = spannableText.getSpanStart(characterStyle);
            int end = spannableText.getSpanEnd(characterStyle);
            String hashtag = charSequence.substring(start + 1, end);
            hashTagSet.add(hashtag);
        }
        ArrayList<String> hashTags = new ArrayList(hashTagSet);
        return hashTags;
    }

}
