/*
 * Loads a tag from the home screen and, when the response holds one, navigates from home to the
 * tag's feed screen with that tag in the arguments. Failures go to the base handler. A missing
 * body, an unsuccessful status or a null tag leaves the screen as it is, as does a fragment that
 * is no longer alive.
 */
package app.ui;

import androidx.navigation.Navigation;

import static app.util.FragmentUtils.isAlive;

import android.content.Context;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.remote.ApiCallback;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Tag;
import com.torvovio.line.android.contents.model.TagResponse;
import com.torvovio.line.android.contents.ui.fragment.HomeFragment;

import retrofit2.Response;
import retrofit2.Call;

public final class HashtagSearchCallback extends ApiCallback<TagResponse> {
    public final HomeFragment fragment;

    public HashtagSearchCallback(HomeFragment fragment, Context context, Call call) {
        super(context, call);
        this.fragment = fragment;
        // The prefix is fixed at construction and is what the navigation check below tests.
        this.hashtagUriPrefix = "athens://hashtag/";
    }

    public final String hashtagUriPrefix;

    @Override
    public final void b(Call<TagResponse> call, Throwable t) {
        super.b(call, t);
    }

    @Override
    public final void c(Call<TagResponse> call, Response<TagResponse> response) {
        super.c(call, response);
        int defaultValue = HomeFragment.default_value;
        HomeFragment fragment = this.fragment;
        if (!isAlive(fragment)) {
            return;
        }
        TagResponse body = response.body();
        if (body != null && response.isSuccessful()) {
            Tag tagDetail = body.getData().getTag();
            if (tagDetail == null) {
                return;
            }
            if (hashtagUriPrefix.contains("athens://hashtag/")) {
                // Opens the tag's feed screen with the loaded tag.
                Bundle bundle = new Bundle();
                // The bundle keys come from string resources, so the destination has to read the
                // same resources to find the tag and the parent marker.
                bundle.putSerializable(fragment.getString(R.string.tag_info), tagDetail);
                // parent_nav is passed as 0 for this navigation from home.
                bundle.putInt(fragment.getString(R.string.parent_nav), 0);
                // The nav controller is looked up from the fragment's content layout, so the
                // fragment's binding must not be null at this point.
                Navigation.findNavController((ConstraintLayout) fragment.binding.contentLayout).navigate(R.id.action_homeFragment_to_homeTagFeedsFragment, bundle, null);
            }
        }
    }
}
