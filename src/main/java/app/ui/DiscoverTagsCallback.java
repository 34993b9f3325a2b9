/*
 * Loads recommended discover tags into the discover fragment and features one of them chosen at
 * random. The chosen tag is stored both as the fragment's selectedTag and on its adapter, and
 * adapter item 1 is refreshed to show it. Failures and replies for a fragment that is no longer
 * alive change nothing here.
 */
package app.ui;

import android.content.Context;

import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.DiscoverTag;
import com.torvovio.line.android.contents.model.DiscoverTagListResponse;
import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;
import retrofit2.Call;
import retrofit2.Response;
import app.util.FragmentUtils;

import java.util.ArrayList;
import java.util.Random;

public final class DiscoverTagsCallback extends ApiCallback<DiscoverTagListResponse> {
    public final DiscoverFragment fragment;

    public DiscoverTagsCallback(DiscoverFragment fragment, Context context, Call call) {
        super(context, call);
        this.fragment = fragment;
    }


    @Override
    public final void onFailure(Call<DiscoverTagListResponse> call, Throwable ex) {
        super.onFailure(call, ex);
    }

    @Override
    public final void onResponse(Call<DiscoverTagListResponse> call, Response<DiscoverTagListResponse> response) {
        super.onResponse(call, response);
        DiscoverFragment fragment = this.fragment;


        if (!FragmentUtils.isFragmentAlive(fragment)) {
            return;
        }

        DiscoverTagListResponse tagResponse = response.body();
        if (tagResponse != null && response.isSuccessful()) {

            ArrayList<DiscoverTag> tags = fragment.tagList;
            // Tags are added to the fragment's existing tagList, so repeated replies accumulate
            // and the random pick covers all of them.
            tags.addAll(tagResponse.getData().getRecommendedTags());
            // The size check is required because Random.nextInt(0) throws
            // IllegalArgumentException. With 4 tags, nextInt gives an index from 0 to 3.
            if (tags != null && tags.size() > 0) {
                // show one of the recommended tags, picked at random
                DiscoverTag tag = tags.get(new Random().nextInt(tags.size()));
                fragment.selectedTag = tag;
                fragment.discoverAdapter.tag = tag;
                // Only position 1 is rebound, so the other adapter items are not redrawn.
                fragment.discoverAdapter.notifyItemChanged(1);
            }
        }
    }
}
