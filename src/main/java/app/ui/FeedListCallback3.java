/*
 * Appends a page of feeds from a feed list response to DiscoverFragment's feedList and hands that
 * list to the DiscoverAdapter. It then refills the adapter's preview list with at most the first
 * eight feeds. The Throwable overload only forwards to the superclass.
 */
package app.ui;

import android.content.Context;

import com.torvovio.line.android.contents.model.FeedListResponse;
import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

import app.feed.ui.DiscoverAdapter;
import app.util.FragmentUtils;
import app.remote.ApiCallback;

import java.util.ArrayList;

public final class FeedListCallback3 extends ApiCallback<FeedListResponse> {

    public final DiscoverFragment discoverFragment;

    public FeedListCallback3(DiscoverFragment f, Context c, retrofit2.Call call) {
        super(c, call);
        discoverFragment = f;
    }

    @Override
    public final void b(retrofit2.Call<FeedListResponse> call, Throwable t) {
        super.b(call, t);
    }

    @Override
    public final void c(retrofit2.Call<FeedListResponse> call, retrofit2.Response<FeedListResponse> response) {
        super.c(call, response);

        DiscoverFragment discoverFragment = this.discoverFragment;
        // super.c has already run at this point, so only the fragment updates are skipped for a
        // dead fragment.
        if (!FragmentUtils.isFragmentAlive(discoverFragment)) {
            return;
        }
        Object result = response.body();
        if (result != null) {
            if (response.isSuccessful()) {
                ArrayList mFeeds = discoverFragment.feedList;
                // addAll keeps earlier pages, so the list grows with every successful response
                // instead of being replaced.
                mFeeds.addAll(response.body().getData().getFeeds());

                DiscoverAdapter discoverAdapter = discoverFragment.discoverAdapter;
                // The adapter shares the fragment's own list instance rather than a copy.
                discoverAdapter.feeds = mFeeds;
                if (mFeeds != null && mFeeds.size() > 0) {
                    ArrayList previewList = discoverAdapter.previewFeeds;
                    previewList.clear();
                    // The preview is taken from a copy of the list: with 12 feeds it receives
                    // positions 0 to 7, and with 5 feeds it receives all five.
                    ArrayList mFeeds2 = new ArrayList(mFeeds);
                    if (8 < mFeeds2.size()) {
                        previewList.addAll(mFeeds2.subList(0, 8));
                    } else {
                        previewList.addAll(mFeeds2);
                    }

                }
                // Only position 0 is notified, so changes to the other rows backed by the shared
                // list are not signalled here.
                discoverAdapter.notifyItemChanged(0);
            }
        }
    }

}
