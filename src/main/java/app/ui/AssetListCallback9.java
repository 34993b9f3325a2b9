/*
 * Replaces the calendar fragment's image list with the assets from a list response and refreshes
 * its adapter. A failed call, or a response that arrives after the fragment is no longer alive,
 * leaves the images as they were.
 */
package app.ui;

import static app.util.FragmentUtils.isAlive;

import android.content.Context;

import app.remote.ApiCallback;

import com.torvovio.line.android.contents.model.AssetListResponse;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.Call;

public final class AssetListCallback9 extends ApiCallback<AssetListResponse> {
    public final EditCalendarFragment fragment;

    public AssetListCallback9(EditCalendarFragment fragment, Context context, Call call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public final void b(Call<AssetListResponse> call, Throwable t) {
    }

    @Override
    public final void c(Call<AssetListResponse> call, Response<AssetListResponse> response) {
        super.c(call, response);
        int defaultMonthIndex = EditCalendarFragment.DEFAULT_MONTH_INDEX;
        EditCalendarFragment fragment = this.fragment;
        if (!isAlive(fragment)) {
            return;
        }
        AssetListResponse body = response.body();
        if (body != null && response.isSuccessful()) {
            ArrayList images = fragment.images;
            // Clearing first makes each response replace the list rather than extend it; the
            // adapter is then pointed at this same list object, so later changes to
            // fragment.images show through it.
            images.clear();
            androidx.fragment.app.AssetListHelper.addAssets(body, images);
            fragment.adapter.assets = images;
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
