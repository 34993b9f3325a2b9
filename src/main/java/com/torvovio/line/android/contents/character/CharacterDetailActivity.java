/*
 * Shows one character's detail screen as a one-column list of content sections loaded from the
 * server. The intent supplies the tag, a `from_where` flag and, on one path, the tag data itself.
 * When that flag is 1 or no base image URL is loaded yet, `loadMenu` fetches the menu first,
 * records the picture URL and finds the matching tag data; only then does `loadCharacterDetail`
 * fetch the content and build the adapter. The scroll listener fades the toolbar as the list
 * moves. `fromWhere` decides whether leaving the screen reopens `FriendsBoxMainActivity` or just
 * finishes.
 */
package com.torvovio.line.android.contents.character;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.BaseActivity;
import com.torvovio.line.android.contents.FriendsBoxMainActivity;
import com.torvovio.line.android.contents.ImageUrls;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.entity.FriendsBoxMenu;
import com.torvovio.line.android.contents.entity.FriendsBoxStateCharacterTagData;
import com.torvovio.line.android.contents.entity.FriendsBoxStateGroupData;
import com.torvovio.line.android.contents.entity.FriendsCharacterData;
import com.torvovio.line.android.contents.network.ApiClient;
import com.torvovio.line.android.contents.helper.AppSettings;
import com.torvovio.line.android.contents.helper.DisplayHelper;
import com.torvovio.line.android.contents.helper.LoadingHelper;
import com.torvovio.line.android.contents.helper.ToastHelper;
import com.torvovio.line.android.contents.util.AnalyticsTracker;
import com.torvovio.line.android.contents.util.Logger;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

public class CharacterDetailActivity extends BaseActivity {

    private static final Logger LOG = Logger.create("CharacterDetailActivity");

    /**
     * Written only by `loadMenu`, once per group it scans, so after the scan it holds the last
     * group in the response.
     */
    private FriendsBoxStateGroupData groupData;
    /**
     * Either deserialized from the intent or found by `loadMenu`; it is handed to the adapter
     * as-is and may be null when the intent carried no such extra.
     */
    private FriendsBoxStateCharacterTagData characterTagData;
    ImageView backButton;
    Toolbar toolbar;
    RecyclerView detailGrid;
    CharacterAdapter adapter;

    /**
     * Read from the `from_where` extra, defaulting to 0. A value of 1 makes the back button and
     * the back key go through `goToMainActivity` instead of a plain finish.
     */
    private int fromWhere = 0;

    /**
     * The `tag` extra, which is null if absent. It is the key sent to the detail request, the
     * value matched in `loadMenu` and the label tracked in `onResume`.
     */
    private String characterTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_character);

        characterTag = getIntent().getStringExtra("tag");

        backButton = (ImageView) findViewById(R.id.character_detail_back_button);
        ImageView instaButton = (ImageView) findViewById(R.id.character_detail_insta_button);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        detailGrid = (RecyclerView) findViewById(R.id.detail_grid);
        fromWhere = getIntent().getIntExtra("from_where", 0);

        // A span count of 1 gives each section a full-width row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        detailGrid.setLayoutManager(gridLayoutManager);
        // With no item animator, sections added during `loadCharacterDetail` appear without change
        // animations.
        detailGrid.setItemAnimator(null);
        detailGrid.addOnScrollListener(new ToolbarFadeScrollListener());

        if(toolbar != null) {
            setSupportActionBar(toolbar);
            // The title is blanked so the toolbar shows no text.
            getSupportActionBar().setTitle("");
        }

        // Without the passed tag data or the loaded base URL, fetch the menu first
        if(fromWhere == 1 || StringUtils.isEmpty(ImageUrls.getBaseUrl())) {
            loadMenu(characterTag);
        } else {
            // This path trusts the caller to have passed the tag data; the cast yields null if the
            // extra is missing.
            characterTagData = (FriendsBoxStateCharacterTagData) getIntent().getSerializableExtra("characterStateData");
            loadCharacterDetail();
        }

        // This listener is set after the else branch has called loadCharacterDetail, so it
        // replaces that method's listener. On the loadMenu path, the later
        // loadCharacterDetail call replaces this one instead.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the flag is 1, the main screen is brought to the top before this one
                // finishes; otherwise the activity only finishes.
                if(fromWhere == 1) {
                    Intent intent = new Intent(CharacterDetailActivity.this, FriendsBoxMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with nothing inflated lets the options menu exist but leaves it without
        // items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests the menu for the language and country in `AppSettings`. It then walks every group's
     * tags comparing each with `tag`, so every match, in any group, sets `characterTagData` and
     * starts its own detail request. If nothing matches, no detail request is made and no error is
     * shown.
     */
    private void loadMenu(String tag) {
        ApiClient client = ApiClient.getInstance();
        Call<FriendsBoxMenu> call = client.getService().getMenuListData(AppSettings.getInstance().getLanguage(), AppSettings.getInstance().getCountry());

        call.enqueue(new retrofit2.Callback<FriendsBoxMenu>() {
            @Override
            public void onResponse(Call<FriendsBoxMenu> call, Response<FriendsBoxMenu> response) {
            // A null response, body or state data is handled like a network failure: a toast, then
            // a return to the main screen.
            if (response != null && response.body() != null && response.body().getFriendsBoxStateData() != null) {

                // Stores the picture URL globally before any detail request starts, so code
                // reading `ImageUrls` later sees it.
                ImageUrls.setPicImageUrl(response.body().getFriendsBoxStateData().getFriendsBoxStateEnvData().getFriendsBoxStateUrlData().getPicImage());

                for(int i = 0; i < response.body().getFriendsBoxStateData().getFriendsBoxStateMenuData().getCharaterGroup().length; i++) {

                    groupData = response.body().getFriendsBoxStateData().getFriendsBoxStateMenuData().getCharaterGroup()[i];

                    for(int j = 0; j < groupData.getCharacterTags().length; j++) {
                            // `StringUtils.equals` is null-safe, so a null `tag` matches a tag
                            // whose value is also null.
                            if(StringUtils.equals(groupData.getCharacterTags()[j].getTag(), tag)) {
                                characterTagData = groupData.getCharacterTags()[j];
                                loadCharacterDetail();
                            }
                    }
                }

            } else {
                LOG.debug("Error getMenuData :" + response);

                ToastHelper.show(getString(R.string.error_network), 500);
                goToMainActivity();
            }
        }

        @Override
        public void onFailure(Call<FriendsBoxMenu> call, Throwable t) {
            LOG.debug("onFailure getMenuData :" + call);
            LOG.error(t);

            ToastHelper.show(getString(R.string.error_network), 500);
            goToMainActivity();
        }
    });
}

    /**
     * Always requests by `characterTag`, not by the tag inside `characterTagData`, and shows the
     * loading indicator until either callback hides it.
     */
    private void loadCharacterDetail() {
        ApiClient client = ApiClient.getInstance();
        Call<FriendsCharacterData> callSendMessage = client.getService().getCharacterDetailContentData
                (characterTag, AppSettings.getInstance().getLanguage(), AppSettings.getInstance().getCountry());

        LoadingHelper.show(this);
        callSendMessage.enqueue(new retrofit2.Callback<FriendsCharacterData>() {
            @Override
            public void onResponse(Call<FriendsCharacterData> call, Response<FriendsCharacterData> response) {
                LoadingHelper.hide();
                // Retrofit gives a null body for unsuccessful HTTP responses, so server errors
                // also take this exit.
                final FriendsCharacterData data = response.body();
                if(data == null) {
                    LOG.debug("Error getCharacterData :" + response);
                    ToastHelper.show(getString(R.string.error_network), 500);
                    goToMainActivity();
                    return;
                }
                // Each call builds a new adapter and replaces any earlier one on the grid.
                adapter = new CharacterAdapter<>(CharacterDetailActivity.this, data, characterTag, characterTagData);
                detailGrid.setAdapter(adapter);
                // Header and footer are always added. Media sections are added only when
                // `resultCode` is 0 and their array is non-empty, in a fixed order. For example,
                // three images and empty gifs, movies, wallpapers and stores give header, image
                // section, footer.
                adapter.addSection(new HeaderSection());
                if(data.getResultCode() == 0) {
                    if(data.getListMapData().getImages() != null && data.getListMapData().getImages().length > 0) {
                        adapter.addSection(new ImageSection());
                    }
                    if(data.getListMapData().getGifs() != null && data.getListMapData().getGifs().length > 0) {
                        adapter.addSection(new GifSection());
                    }
                    if(data.getListMapData().getMovies() != null && data.getListMapData().getMovies().length > 0) {
                        adapter.addSection(new MovieSection());
                    }
                    if(data.getListMapData().getWallpapers() != null && data.getListMapData().getWallpapers().length > 0) {
                        adapter.addSection(new WallpaperSection());
                    }
                    if(data.getListMapData().getStores() != null && data.getListMapData().getStores().length > 0) {
                        adapter.addSection(new StoreSection());
                    }
                }
                adapter.addSection(new FooterSection());
                // Called once after all sections are added, so the grid is rebuilt in a single
                // pass.
                adapter.refresh();
            }

            @Override
            public void onFailure(Call<FriendsCharacterData> call, Throwable t) {
                LoadingHelper.hide();
                LOG.debug("onFailure getCharacterData :" + call);
                LOG.error(t);

                ToastHelper.show(getString(R.string.error_network), 500);
                goToMainActivity();
            }
        });

        // Here the back button follows the same routing as onBackPressed for fromWhere.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fromWhere == 1) {
                    goToMainActivity();
                } else {
                            finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including returns from other screens, so one visit can log several
        // events for the same tag.
        AnalyticsTracker.trackEvent(getString(R.string.track_category_character),
                0, characterTag);
    }

    /**
     * `FLAG_ACTIVITY_CLEAR_TOP` brings an existing main activity forward and removes the
     * activities above it; `finish` then closes this screen as well.
     */
    private void goToMainActivity() {
        Intent intent = new Intent(this, FriendsBoxMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Keeps a running vertical offset and maps it to toolbar alpha through `1 - normalize(offset)
     * / app_bar_height`. For example, if `normalize` returns 60 and the dimension is 120, alpha is
     * 0.5. Scrolling back up shrinks the offset and restores the toolbar.
     */
    public class ToolbarFadeScrollListener extends RecyclerView.OnScrollListener {
        int scrollOffset = 0;

        public ToolbarFadeScrollListener(){

    }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The offset is summed from deltas rather than read from the layout manager, and
            // nothing resets it when the adapter is replaced.
            scrollOffset = scrollOffset + dy;

            final float alpha = 1 - DisplayHelper.getInstance().normalize(scrollOffset)/getResources().getDimension(R.dimen.app_bar_height);
            // At zero or below, alpha is pinned to 0 and the toolbar becomes `GONE`, so it no
            // longer takes layout space or touches.
            if (alpha > 0) {
                toolbar.setAlpha(alpha);
                toolbar.setVisibility(View.VISIBLE);
            } else {
                toolbar.setAlpha(0);
                toolbar.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Mirrors the back button's routing so the hardware key and the on-screen arrow leave the
        // same way.
        if(fromWhere == 1) {
            goToMainActivity();
        } else {
            super.onBackPressed();
        }
    }
}
