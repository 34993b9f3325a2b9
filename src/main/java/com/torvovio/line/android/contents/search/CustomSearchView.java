/*
 * Customizes the support SearchView for the tag search screen by restyling its inner views,
 * swapping its icons, and limiting input to 50 characters with no line breaks. Every query change,
 * submit and keyboard search action goes to TagSearchActivity.filterTags. The inner query field is
 * found by walking the view tree in styleViews, which runs from updateHint whenever setQueryHint
 * or setIconifiedByDefault is called, so searchEditText and autoCompleteView stay null until one
 * of those calls. When a suggestions cursor exists, hideKeyboard makes the field unfocusable, and
 * the next touch makes it focusable again.
 */
package com.torvovio.line.android.contents.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.torvovio.line.android.contents.R;

import java.lang.reflect.Field;

public class CustomSearchView extends SearchView implements View.OnFocusChangeListener, View.OnTouchListener, SearchView.OnQueryTextListener {

    /**
     * The hosting activity; every query ends up in its filterTags.
     */
    private TagSearchActivity activity;
    /**
     * Both fields are filled only by styleViews, and for the query field they end up pointing at
     * the same view.
     */
    private SearchView.SearchAutoComplete autoCompleteView;
    private EditText searchEditText;
    /**
     * Holds the last hint passed to setQueryHint; while it is null, updateHint shows an empty hint
     * instead.
     */
    private CharSequence hintText;

    // Rejects input that contains a line break
    public InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // The check tests the whole inserted chunk against the platform line separator, so
            // both typed and pasted breaks are caught.
            String newLineString = System.getProperty("line.separator");
            if(source.toString().contains(newLineString)) {
                Toast.makeText(getContext(), R.string.error_search_filter, Toast.LENGTH_SHORT).show();
                // Returning an empty string drops the entire insertion, so pasting two words split
                // by a line break inserts nothing at all, not just the words without the break.
                return "";
            }
            // Returning null tells the framework to keep the inserted text unchanged.
            return null;
        }
    };

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view must be inflated inside a TagSearchActivity; any other context makes this cast
        // throw ClassCastException.
        this.activity = (TagSearchActivity) context;
        customizeIcons();
        searchEditText.setOnTouchListener(this);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Done, Go and Search actions are handled; any other action
                // returns false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Returning false leaves the action unconsumed, so an empty field triggers no
                    // filtering.
                    if (org.apache.commons.lang3.StringUtils.isEmpty(searchEditText.getText()))
                        return false;

                    hideKeyboard();

                    // Falls back to the hint when nothing was typed
                    String text;
                    if (org.apache.commons.lang3.StringUtils.isNotEmpty(searchEditText.getText()))
                        text = searchEditText.getText().toString();
                    else
                        text = searchEditText.getHint().toString();

                    // filterTags always returns true, so the action counts as consumed.
                    return activity.filterTags(text);
                }

                return false;
            }
        });
        this.setOnQueryTextListener(this);

        // Filters run in array order: the line-break check comes first, then LengthFilter caps the
        // total text at 50 characters and trims a longer insertion to the room left.
        InputFilter[] editFilters = new InputFilter[]{inputFilter, new InputFilter.LengthFilter(50)};

        // If styleViews has not run yet, autoCompleteView is null and no filters are installed.
        if (autoCompleteView != null)
            autoCompleteView.setFilters(editFilters);
    }



    /**
     * Builds the view in code with no XML attributes; the context must still be a
     * TagSearchActivity.
     */
    public CustomSearchView(Context context, SearchHost host) {
        this((TagSearchActivity) context, null, host);

    }

    /**
     * Performs the same setup as the XML constructor, with the activity already typed.
     */
    public CustomSearchView(TagSearchActivity context, AttributeSet attrs, SearchHost host) {
        super(context, attrs);
        this.activity = context;
        customizeIcons();
        searchEditText.setOnTouchListener(this);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if (org.apache.commons.lang3.StringUtils.isEmpty(searchEditText.getText()))
                        return false;

                    hideKeyboard();

                    // Falls back to the hint when nothing was typed
                    String text;
                    if (org.apache.commons.lang3.StringUtils.isNotEmpty(searchEditText.getText()))
                        text = searchEditText.getText().toString();
                    else
                        text = searchEditText.getHint().toString();

                    return activity.filterTags(text);
                }

                return false;
            }
        });
        this.setOnQueryTextListener(this);

        InputFilter[] editFilters = new InputFilter[]{inputFilter, new InputFilter.LengthFilter(50)};

        if (autoCompleteView != null)
            autoCompleteView.setFilters(editFilters);
    }


    /**
     * Walks the view tree recursively but descends only into SearchView and LinearLayout
     * containers, so children of any other ViewGroup type are left unvisited.
     */
    private void styleViews(View view, int index) {
        // SearchAutoComplete is itself an EditText, so the query field also reaches the EditText
        // branch below and is stored in both fields.
        if (view instanceof SearchView.SearchAutoComplete) {
            autoCompleteView = (SearchView.SearchAutoComplete) view;
        }

        if (view instanceof SearchView) {
            SearchView searchView = (SearchView) view;
            for (int i = 0; i < searchView.getChildCount(); i++)
                styleViews(searchView.getChildAt(i), i);
        } else if (view instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) view;
            for (int i = 0; i < linearLayout.getChildCount(); i++)
                styleViews(linearLayout.getChildAt(i), i);
        } else if (view instanceof EditText) {
            // EditText is tested before TextView because it is a TextView subclass; if several
            // EditTexts are visited, the last one wins.
            searchEditText = (EditText) view;
            searchEditText.setTextColor(getContext().getResources().getColor(R.color.GR04));
            searchEditText.setHintTextColor(getContext().getResources().getColor(R.color.search_highlight_text_color));
            // The IME shows a Search key, which the editor action listener handles as a submit.
            searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            // getDimension already returns pixels, so the size is applied in px units to avoid a
            // second scaling.
            searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size));
            // Long press is disabled, so it does not open the text selection menu.
            searchEditText.setLongClickable(false);
        } else if (view instanceof TextView) {
            ((TextView) view).setTextColor(getContext().getResources().getColor(R.color.GR04));
        }
    }

    /**
     * When the view is iconified by default, prefixes three spaces to the hint; for the standard
     * search hint text only, it also draws the search_x icon over the second space (span 1 to 2),
     * sized at 1.25 times the field's text size, so 40 px text gives a 50 px square icon.
     * Otherwise the hint is returned unchanged.
     */
    private CharSequence buildHint(CharSequence hint) {
        if (!isIconfiedByDefault()) {
            return hint;
        }

        SpannableStringBuilder hintBuilder = new SpannableStringBuilder("   ");
        hintBuilder.append(hint);

        if (hint.toString().equals(getContext().getString(R.string.search_hint_text))) {
            Drawable searchIcon = getContext().getResources().getDrawable(R.drawable.search_x);
            int textSize = (int) (autoCompleteView.getTextSize() * 1.25);
            searchIcon.setBounds(0, 0, textSize, textSize);
            hintBuilder.setSpan(new ImageSpan(searchIcon), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return hintBuilder;
    }


    /**
     * Replaces the magnifier and close icons and sets the search plate background, in that order;
     * if the reflective lookup throws, the stack trace is printed and the plate background is left
     * as it was.
     */
    private void customizeIcons() {
        try {
            ImageView searchButton = (ImageView) this.findViewById(R.id.search_mag_icon);
            searchButton.setImageDrawable(getResources().getDrawable(R.drawable.pic_app_main_search_ico));

            // Close button of the support SearchView, reached through its private field
            Field f = SearchView.class.getDeclaredField("mCloseButton");
            // Lifting the access check lets get() read the private field without throwing
            // IllegalAccessException.
            f.setAccessible(true);
            ImageView closeButton = (ImageView) f.get(this);
            closeButton.setImageResource(R.drawable.search_x);

            LinearLayout searchPlate = (LinearLayout) findViewById(R.id.search_plate);
            searchPlate.setBackgroundColor(getResources().getColor(R.color.search_background));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Locates the inner views the first time they are needed, then rebuilds the hint for the
     * current iconified mode.
     */
    private void updateHint() {
        if (autoCompleteView == null)
            styleViews(this, 0);

        if (hintText != null) {
            autoCompleteView.setHint(buildHint(hintText));
        } else if (autoCompleteView != null) {
            autoCompleteView.setHint(buildHint(""));
        }
    }

    /**
     * Because filterTags returns true, the submit counts as handled and SearchView does not fire
     * its own search intent.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return activity.filterTags(query);
    }

    /**
     * Every keystroke refilters the tag list.
     */
    @Override
    public boolean onQueryTextChange(String query) {
        return activity.filterTags(query);
    }

    /**
     * Returns null until styleViews has found the query field.
     */
    public Editable getSearchText() {
        if (searchEditText == null)
            return null;
        else
            return searchEditText.getText();
    }

    /**
     * Null text is ignored, and setting text on the field is reported through onQueryTextChange,
     * which refilters the list.
     */
    public void setSearchText(String text) {
        if (searchEditText != null && text != null) {
            searchEditText.setText(text);
        }
    }

    /**
     * Hides the soft keyboard for this view's window; when the suggestions adapter holds a cursor,
     * it also makes the query field unfocusable and clears its focus, which onTouch later undoes.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
        if (this.getSuggestionsAdapter() != null) {
            if (this.getSuggestionsAdapter().getCursor() != null) {
                searchEditText.setFocusable(false);
                searchEditText.setFocusableInTouchMode(false);
                searchEditText.clearFocus();
            }
        }
    }

    /**
     * SHOW_IMPLICIT is a request, and the system may ignore it, for example when the field lacks
     * focus.
     */
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            hideKeyboard();
        } else {
            showKeyboard();
        }
    }

    /**
     * Makes the field focusable again after hideKeyboard and resets the hint to the standard
     * search text; returns false so the field still receives the touch and can take focus.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!searchEditText.isFocusable()) {
            searchEditText.setFocusable(true);
            searchEditText.setFocusableInTouchMode(true);
            autoCompleteView.setHint(buildHint(getContext().getString(R.string.search_hint_text)));
        }

        return false;
    }

    /**
     * buildHint depends on the iconified flag, so the hint is rebuilt after every change to it.
     */
    @Override
    public void setIconifiedByDefault(boolean iconified) {
        super.setIconifiedByDefault(iconified);
        updateHint();
    }

    /**
     * Does not call super; the hint is stored and then applied to the query field through
     * updateHint.
     */
    @Override
    public void setQueryHint(CharSequence hint) {
        hintText = hint;
        updateHint();
    }
}
