/*
 * Shows templates passed as JSON in the fragment arguments in a staggered grid of two or four
 * columns. onCreate parses the JSON into templates and records the last item's seq in lastSeq.
 * onCreateView binds the views and hands the list to the adapter. It then attaches an
 * endless-scroll listener, a back listener and a scroll-to-top listener, each given this fragment.
 * navigateToTab pops back to home or discover.
 */
package com.torvovio.line.android.contents.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.navigation.Navigation;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.ui.TemplateListAdapter;
import app.databinding.StickerEditBinding;
import app.ui.ScrollToTopListener;
import app.ui.TemplateEndlessScrollListener;
import app.ui.TemplateListBackListener;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Template;
import com.torvovio.line.android.contents.ui.view.WrapContentStaggeredGridLayoutManager;
import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.util.FragmentUtils;

public class TemplateListFragment extends Fragment {
    public List<Template> templates;
    public StickerEditBinding binding;
    public WrapContentStaggeredGridLayoutManager layoutManager;
    public TemplateListAdapter adapter;
    public final static int defaultNavIndex = 0;
    /**
     * loadingMore starts false, and this class never changes it.
     */
    public boolean loadingMore = false;
    /**
     * Holds the seq of the last template, or -1 when there is none.
     */
    public int lastSeq = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // get template list from bundle
            Gson gson = new Gson();
            // TemplateListType carries the generic List<Template> type, which Gson needs to build
            // Template elements, since a plain List class would lose the element type.
            TypeToken type = new TemplateListType();
            templates = (List) gson.fromJson(getArguments().getString(getString(R.string.template_list)), type.getType());
            // For templates with seqs 12, 9 and 4, lastSeq becomes 4; a missing key makes Gson
            // return null and an empty array gives size 0, so both leave -1.
            if (templates != null && templates.size() != 0)
                lastSeq = templates.get(templates.size() - 1).getSeq();
            else
                lastSeq = -1;
            // read parent nav (value is not used)
            getArguments().getInt(getString(R.string.parent_nav), 1);
            // A null parse result becomes an empty list, so the adapter always receives a list
            // when arguments were present.
            if (templates == null)
                templates = new ArrayList<>();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_template_list, container, false);
        // i tracks the view checked next, so the exception names the first lookup that returned
        // null.
        int i = R.id.templateListBackBtn;
        View backBtn = k_2.q(root, R.id.templateListBackBtn);
        if (backBtn != null) {
            i = R.id.templateListRecycler;
            RecyclerView recyclerView = (RecyclerView) k_2.q(root, R.id.templateListRecycler);
            if (recyclerView != null) {
                i = R.id.templateListTitle;
                TextView textView = (TextView) k_2.q(root, R.id.templateListTitle);
                if (textView != null) {
                    // The code below uses third as the RecyclerView, second as the view that gets
                    // the back listener, and fourth as a TextView.
                    binding = new StickerEditBinding(4, backBtn, textView, (LinearLayout) root, recyclerView);
                    int columns;
                    // Four columns on a tablet, two otherwise; the layout manager and the adapter
                    // get the same count.
                    if (FragmentUtils.isTablet()) {
                        columns = 4;
                    } else {
                        columns = 2;
                    }
                    layoutManager = new WrapContentStaggeredGridLayoutManager(columns, null);
                    adapter = new TemplateListAdapter(this, templates, columns);
                    ((RecyclerView) binding.third).setLayoutManager(layoutManager);
                    ((RecyclerView) binding.third).setAdapter(adapter);
                    ((RecyclerView) binding.third).setOnScrollListener(new TemplateEndlessScrollListener(this, layoutManager));
                    ((View) binding.second).setOnClickListener(new TemplateListBackListener(this));
                    ((TextView) binding.fourth).setOnClickListener(new ScrollToTopListener(this));
                    return binding.getLinearLayout();
                }
            }
        }
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Only tabs 0 and 1 have a target here, and any other value leaves the back stack untouched.
     */
    public final void navigateToTab(int tab) {
        if (tab == defaultNavIndex)
            Navigation.findNavController(binding.getLinearLayout()).popBackStack(R.id.homeFragment, false);
        else if (tab == 1)
            Navigation.findNavController(binding.getLinearLayout()).popBackStack(R.id.discoverFragment, false);
    }
}
