package app.ui;

import static app.util.FragmentUtils.isAlive;

import android.content.Context;

import app.remote.ApiCallback;

import com.torvovio.line.android.contents.model.AssetListResponse;

import java.util.ArrayList;

import xc.a0_2;
import xc.b_2;

/**
 * Replaces the calendar editor's asset images with the loaded list.
 */
public final class AssetListCallback9 extends ApiCallback<AssetListResponse> {
    public final EditCalendarFragment fragment;

    public AssetListCallback9(EditCalendarFragment fragment, Context context, b_2 call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public final void b(b_2<AssetListResponse> call, Throwable t) {
    }

    @Override
    public final void c(b_2<AssetListResponse> call, a0_2<AssetListResponse> response) {
        super.c(call, response);
        int defaultMonthIndex = EditCalendarFragment.DEFAULT_MONTH_INDEX;
        EditCalendarFragment fragment = this.fragment;
        if (!isAlive(fragment)) {
            return;
        }
        AssetListResponse body = response.b;
        if (body != null && response.a()) {
            ArrayList images = fragment.images;
            // Cleared first so the result replaces the previous list rather than extending it.
            images.clear();
            androidx.fragment.app.a1_2.g(body, images);
            // The adapter is pointed at the fragment's list before the refresh.
            fragment.adapter.assets = images;
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
