/*
 * Handles a successful template list response by adding the returned templates to a list supplied
 * by the caller. The whole list is then serialized to JSON with Gson, and the app navigates from
 * the home screen to the template list screen with that JSON and a parent nav value of 0 as
 * arguments. The base ApiCallback handling runs first. A detached fragment, a null body or an
 * error status ends the call without navigating.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import retrofit2.Call;
import retrofit2.Response;
import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Template;
import com.torvovio.line.android.contents.model.TemplateListResponse;
import com.torvovio.line.android.contents.ui.fragment.HomeFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public final class HomeTemplateCallback extends ApiCallback<TemplateListResponse> {
    public final HomeFragment fragment;
    /**
     * This is the list object the caller passed in. Every successful response adds to it, so calls
     * that share one list accumulate items.
     */
    public final List<Template> collected;

    public HomeTemplateCallback(HomeFragment homeFragment, Context context, Call<TemplateListResponse> call, ArrayList<Template> arrayList) {
        super(context, call);
        fragment = homeFragment;
        collected = arrayList;
    }

    @Override
    public final void onFailure(Call<TemplateListResponse> call, Throwable t) {
        super.onFailure(call, t);
    }

    @Override
    public final void onResponse(Call<TemplateListResponse> call,
                           Response<TemplateListResponse> response) {
        super.onResponse(call, response);

        if (!FragmentUtils.isAttached(fragment)) {
            return;
        }

        final TemplateListResponse templateListResponse = response.body();
        if (templateListResponse == null || !response.isSuccessful()) {
            return;
        }

        List<Template> templates = templateListResponse.getData().getTemplates();
        collected.addAll(templates);

        Bundle bundle = new Bundle();
        // The whole collected list is serialized, not just this response. For example, 4 held plus
        // 6 returned gives a JSON array of 10.
        String json = new Gson().toJson(collected);
        bundle.putString(fragment.getString(R.string.template_list), json);
        bundle.putInt(fragment.getString(R.string.parent_nav), 0);
        androidx.navigation.Navigation.findNavController((ConstraintLayout) fragment.binding.navHostLayout)
                .navigate(R.id.action_homeFragment_to_homeTemplateListFragment, bundle, null);
    }
}
