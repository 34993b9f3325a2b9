/*
 * Shows a two-column grid of image assets for one month. onCreate reads the month index from the
 * arguments. onCreateView then inflates the layout and sets up the grid and its adapter over the
 * images list. It also starts an asynchronous request for assets tagged with that month, which
 * AssetListCallback9 handles. The request uses monthIndex, so the arguments have to be read first;
 * the Fragment lifecycle runs onCreate before onCreateView.
 */
package app.ui;

import app.support.AppConstants;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.k_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.GridSpacingItemDecoration;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.AssetListResponse;

import java.util.ArrayList;

import app.util.FragmentUtils;
import app.feed.ui.AssetGridAdapter;
import retrofit2.Call;
import app.remote.ApiService;
import app.remote.RetrofitClient;

public class EditCalendarFragment extends Fragment
{
    public static final int DEFAULT_MONTH_INDEX = 0;
    public AssetGridAdapter adapter;
    public androidx.appcompat.widget.c0_2 binding;
    public GridLayoutManager layoutManager;
    public int monthIndex;
    /**
     * Handed to the adapter by reference, and still empty when the grid is first built.
     */
    public final ArrayList images = new ArrayList();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_edit_calendar, container, false);
        int id = R.id.editCalendarRecycler;
        RecyclerView editCalendarRecycler = (RecyclerView) k_2.q(v, id);

        // A missing recycler ends view creation with an exception naming the resource, rather than
        // returning a half-built view.
        if (editCalendarRecycler == null)
        {
            String s = v.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(s));
        }
        else
        {
            binding = new androidx.appcompat.widget.c0_2((FrameLayout) v, editCalendarRecycler);
            getContext();
            // The grid uses two spans, and the spacing decoration below gets the same count of 2
            // so its gaps line up with the columns.
            layoutManager = new GridLayoutManager(getContext(), 2);

            FragmentActivity activity = getActivity();
            Context context = getContext();
            ArrayList images = this.images;
            // The adapter's column count comes from FragmentUtils, separately from the layout
            // manager's span count.
            int columns = FragmentUtils.getColumnCount();
            adapter = new AssetGridAdapter(activity,
                                          context,
                                          images,
                                          columns);

            ((RecyclerView) binding.b).setLayoutManager(layoutManager);
            ((RecyclerView) binding.b).setAdapter(adapter);
            RecyclerView recyclerView = (RecyclerView) binding.b;
            int spacing = getResources()
                    .getDimensionPixelSize(R.dimen.edit_calendar_image_grid_padding);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacing));
            RetrofitClient retrofitClient = RetrofitClient.getInstance(requireContext());
            ApiService api = retrofitClient.createApi();
            // monthIndex selects the tag from AppConstants.MONTH_TAGS, so it must be a valid index
            // into that array.
            Call<AssetListResponse> apicall = api.getAssetsByTypeAndTag(1, AppConstants.MONTH_TAGS[monthIndex]);
            apicall.enqueue(new AssetListCallback9(this, requireContext(), apicall));
            return (FrameLayout) binding.a;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without arguments, monthIndex keeps its default of 0. With arguments but no "month tag"
        // entry, it becomes -1.
        if (getArguments() != null)
        {
            monthIndex = getArguments()
                    .getInt("month tag", -1);
        }
    }
}
