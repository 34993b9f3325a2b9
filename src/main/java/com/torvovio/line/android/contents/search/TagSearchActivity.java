/*
 * Runs the tag search screen: loads the full tag list from the server on a background thread,
 * shows it in a RecyclerView through TagSearchAdapter, and filters it as the user types into the
 * CustomSearchView. onCreate starts the load, onResume sets up the search view and builds the list
 * views, and when the load finishes the views are built again with the fetched tags. The search
 * view calls filterTags for each query, and showResult switches between the list and a no-result
 * message. Touching the list hides the keyboard.
 */
package com.torvovio.line.android.contents.search;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.BaseActivity;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.entity.FriendsTagListData;
import com.torvovio.line.android.contents.network.ApiClient;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class TagSearchActivity extends BaseActivity implements View.OnTouchListener {

    ImageView backButton;
    Toolbar toolbar;
    TextView errorText;
    RecyclerView searchList;
    LinearLayout errorView;

    CustomSearchView searchView;
    TagSearchAdapter adapter;
    /**
     * Written by LoadTagsTask off the main thread and read whenever the views are built; stays
     * null until the first successful load.
     */
    String[] tagNames;

    private void loadTags() {
        // The request is skipped while tags are already held, so only the first call reaches the
        // network.
        if (tagNames == null || tagNames.length == 0) {
            Call<FriendsTagListData> loadTagsCall = ApiClient.getInstance().getApiInterface().getTagList();
            // Runs on a background thread because Call.execute blocks, and a new Call is created
            // each time because a Retrofit Call can be executed only once.
            new LoadTagsTask().execute(loadTagsCall);
        }
    }

    private class LoadTagsTask extends AsyncTask<Call, Void, String[]> {

        @Override
        protected String[] doInBackground(Call... params) {
            try {
                Response<FriendsTagListData> response = params[0].execute();
                if (response != null && response.body() != null) {
                    tagNames = response.body().getTagDatas();
                }
                // If the body is missing, the current tagNames is returned unchanged and may be
                // null; an IOException returns null and leaves the field as it was.
                return tagNames;
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] strings) {
            // Runs on the main thread and rebuilds the list from the tagNames field rather than
            // from the passed array.
            setupViews();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tag_search);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Plays the slide-up animation as the screen enters.
        overridePendingTransition(R.anim.slide_up_animation, R.anim.slide_down_animation);

        // The search view is only looked up here; all of its configuration happens in onResume.
        searchView = (CustomSearchView) findViewById(R.id.search_input);

        loadTags();
    }

    /**
     * Can run several times: from onResume, often while tagNames is still null, and again when
     * LoadTagsTask completes. Each call creates a new adapter, discarding any searchWord set on
     * the previous one.
     */
    private void setupViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        errorView = (LinearLayout) findViewById(R.id.error_view);
        errorText = (TextView) findViewById(R.id.error_text);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("");
        }

        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        searchList = (RecyclerView)findViewById(R.id.search_list);
        adapter = new TagSearchAdapter(tagNames, this);
        searchList.setAdapter(adapter);
        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchList.setOnTouchListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both setups run on every resume, the search view first.
        setupSearchView();
        setupViews();
    }

    private void setupSearchView() {
        if (searchView != null) {
            // setQueryHint and setIconifiedByDefault each rebuild the hint; with
            // iconified-by-default set to false, buildHint returns the plain text without the
            // icon.
            searchView.setQueryHint(getString(R.string.search_hint_text));
            searchView.setIconifiedByDefault(false);
            searchView.setSubmitButtonEnabled(false);
        }

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        if (searchManager != null) {
            ComponentName cn = new ComponentName(this, TagSearchActivity.class);
            // Links the view to this activity's searchable configuration, which supplies the
            // suggestions shown under the field.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(cn));
        }

        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
                                               @Override
                                               public boolean onSuggestionSelect(int position) {
                                                   return false;
                                               }

                                               // Copies the clicked row's first text column into
                                               // the query without submitting it, and the text
                                               // change still refilters through onQueryTextChange.
                                               // Returning true stops SearchView from launching its
                                               // own search intent.
                                               @Override
                                               public boolean onSuggestionClick(int position) {
                                                   androidx.cursoradapter.widget.CursorAdapter suggestionsAdapter = searchView.getSuggestionsAdapter();

                                                   if (suggestionsAdapter != null) {
                                                       Cursor cursor = suggestionsAdapter.getCursor();
                                                       cursor.moveToPosition(position);
                                                       String tag = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));

                                                       searchView.setQuery(tag, false);
                                                       hideKeyboard();
                                                   }

                                                   return true;
                                               }
                                           }

        );
    }

    /**
     * Stores the lowercased query on the adapter and runs the adapter's filter with the same text,
     * so "Cafe" filters with "cafe"; s must not be null. Always returns true so callers treat the
     * query as handled.
     */
    public boolean filterTags(String s) {
        adapter.searchWord = s.toLowerCase();
        adapter.getFilter().filter(s.toLowerCase());
        return true;
    }

    /**
     * Does nothing before setupViews has found the views or after onDestroy clears searchList. A
     * size of zero shows the no-result message with the search string formatted into it; any other
     * size shows the list.
     */
    public void showResult(int size, String searchString) {
        if (errorView != null && searchList != null) {
            if (size == 0) {
                errorText.setText(String.format(getString(R.string.search_no_result), searchString));
                errorView.setVisibility(View.VISIBLE);
                searchList.setVisibility(View.GONE);
            } else {
                errorView.setVisibility(View.GONE);
                searchList.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // With the list cleared, any later showResult call does nothing.
        searchList = null;
    }

    /**
     * Opens the system search UI with no initial query and empty app data; returning true reports
     * that the search was started.
     */
    @Override
    public boolean onSearchRequested() {
        Bundle appData = new Bundle();
        startSearch(null, false, appData, false);
        return true;
    }


    @Override
    public void onBackPressed() {
        // Back only finishes the activity, so the closing animation in finish still applies.
        finish();
    }

    @Override
    public void finish() {
        super.finish();

        // Called after super.finish so the slide-down animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.slide_down_animation, R.anim.slide_down_animation);
    }

    public void hideKeyboard() {
        searchView.hideKeyboard();
    }

    /**
     * Touches on anything other than an EditText, such as the tag list, hide the keyboard; returns
     * false so scrolling and clicks still go through.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof EditText)) {
            hideKeyboard();
        }
        return false;
    }
}
