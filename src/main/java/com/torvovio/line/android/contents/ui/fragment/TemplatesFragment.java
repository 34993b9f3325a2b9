/*
 * Shows a horizontal list of template topics above a staggered grid of two or four columns with
 * the selected topic's templates. onCreateView binds the views and sets up both recyclers. It then
 * requests the topic list through a callback that receives this fragment. loadTemplates fetches
 * templates for selectedTopic, replaces the grid's contents, and records lastTemplateSeq and
 * reachedEnd, which stay reachable through this fragment for the scroll listener.
 */
package com.torvovio.line.android.contents.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.k_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.ui.TemplateListAdapter;
import app.feed.ui.TemplateTopicAdapter;
import app.remote.ApiCallback;
import app.remote.RetrofitClient;
import app.ui.TemplatesScrollListener;
import app.ui.TopicListCallback;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Template;
import com.torvovio.line.android.contents.model.TemplateListResponse;
import com.torvovio.line.android.contents.model.TemplateTopic;
import com.torvovio.line.android.contents.model.TemplateTopicsResponse;
import com.torvovio.line.android.contents.ui.view.WrapContentStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import bindings.EditColorItemBinding;

import app.util.FragmentUtils;

import retrofit2.Response;
import retrofit2.Call;

public class TemplatesFragment extends Fragment {
    public EditColorItemBinding binding;
    public final static int defaultTopicIndex = 0;
    // topic variables
    public LinearLayoutManager topicLayoutManager;
    public TemplateTopicAdapter topicAdapter;
    public final ArrayList<TemplateTopic> topics = new ArrayList<>();
    /**
     * Null until a topic is chosen, and loadTemplates returns immediately while it is null.
     */
    public TemplateTopic selectedTopic = null;
    // template variables
    public WrapContentStaggeredGridLayoutManager templateLayoutManager;
    public TemplateListAdapter templateAdapter;
    public final ArrayList<Template> templates = new ArrayList<>();
    /**
     * Seq of the last loaded template, or -1 before any list arrives.
     */
    public int lastTemplateSeq = -1;
    /**
     * Set to the negation of the response's hasNext flag after each successful template load.
     */
    public boolean reachedEnd = false;
    /**
     * Compared with the selected topic's seq to decide the adapter's isFirstTopic flag.
     */
    public int firstTopicSeq = -1;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_templates, container, false);
        // i tracks the view checked next, so the exception names the first lookup that returned
        // null.
        int i = R.id.templatesLoading;
        ProgressBar progressBar = (ProgressBar) k_2.q(root, R.id.templatesLoading);
        if (progressBar != null) {
            i = R.id.templatesRecycler;
            RecyclerView recyclerView = (RecyclerView) k_2.q(root, R.id.templatesRecycler);
            if (recyclerView != null) {
                i = R.id.templatesTopicRecycler;
                RecyclerView recyclerView2 = (RecyclerView) k_2.q(root, R.id.templatesTopicRecycler);
                if (recyclerView2 != null) {
                    binding = new EditColorItemBinding((LinearLayout) root, progressBar, recyclerView, recyclerView2, 4);
                    // The result is discarded, but requireContext throws IllegalStateException
                    // when the fragment is not attached, which stops setup before any view is
                    // wired.
                    requireContext();
                    // horizontal topic list
                    topicLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
                    topicAdapter = new TemplateTopicAdapter(this, topics);
                    ((RecyclerView) binding.topicRecycler).setLayoutManager(topicLayoutManager);
                    ((RecyclerView) binding.topicRecycler).setAdapter(topicAdapter);
                    int columns;
                    // Four columns on a tablet, two otherwise; the layout manager and the adapter
                    // get the same count.
                    if (FragmentUtils.isTablet()) {
                        columns = 4;
                    } else {
                        columns = 2;
                    }
                    templateLayoutManager = new WrapContentStaggeredGridLayoutManager(columns, null);
                    templateAdapter = new TemplateListAdapter(this, templates, columns);
                    ((RecyclerView) binding.templatesRecycler).setLayoutManager(templateLayoutManager);
                    ((RecyclerView) binding.templatesRecycler).setAdapter(templateAdapter);
                    ((RecyclerView) binding.templatesRecycler).setOnScrollListener(new TemplatesScrollListener(this, templateLayoutManager));
                    // Emptied before the request so the topic callback starts from an empty list.
                    topics.clear();
                    Call<TemplateTopicsResponse> call = RetrofitClient.getInstance(getContext()).createApi().getTemplateTopics();
                    call.enqueue(new TopicListCallback(this, requireContext(), call));
                    // Both branches cast binding.root to LinearLayout, so the returned view is the
                    // same whatever type holds.
                    int type = binding.type;
                    Object bindingRoot = binding.root;
                    LinearLayout rootLayout;
                    switch (type) {
                        case 2:
                            rootLayout = (LinearLayout) bindingRoot;
                            break;
                        default:
                            rootLayout = (LinearLayout) bindingRoot;
                            break;
                    }
                    return rootLayout;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Shows the progress bar in place of the grid and requests templates for selectedTopic
     * asynchronously; the grid becomes visible again only when a non-empty list arrives.
     */
    public final void loadTemplates() {
        if (selectedTopic == null)
            return;
        ((RecyclerView) binding.templatesRecycler).setVisibility(View.INVISIBLE);
        ((ProgressBar) binding.loadingBar).setVisibility(View.VISIBLE);
        // Captured in a final local so the callback can compare it with the topic selected when
        // the response lands. If topic 5 is chosen while topic 3's request is pending, topic 3's
        // response is dropped.
        final int requestedSeq = selectedTopic.getSeq();
        Call<TemplateListResponse> call = RetrofitClient.getInstance(requireContext()).createApi().getTemplate(requestedSeq);
        call.enqueue(new ApiCallback<TemplateListResponse>(requireContext(), call) {
            // Overrides b only to delegate to the inherited handling.
            @Override
            public final void b(Call<TemplateListResponse> call, Throwable throwable) {
                super.b(call, throwable);
            }

            @Override
            public final void c(Call<TemplateListResponse> call, Response<TemplateListResponse> response) {
                super.c(call, response);
                // Returns before touching binding or the adapter when FragmentUtils.isActive
                // reports false for this fragment.
                if (!FragmentUtils.isActive(TemplatesFragment.this)) return;
                // A response for a topic that is no longer selected is ignored.
                if (selectedTopic.getSeq() != requestedSeq) return;
                // With a null body or an unsuccessful response nothing below runs, so templates,
                // lastTemplateSeq and reachedEnd keep their previous values.
                TemplateListResponse templateListResponse = response.body();
                if (templateListResponse != null && response.isSuccessful()) {
                    List<Template> list = templateListResponse.getData().getTemplates();
                    ((RecyclerView) binding.templatesRecycler).scrollToPosition(defaultTopicIndex);
                    // The list is cleared before refilling, so the new topic's templates replace
                    // the old ones rather than being appended.
                    templates.clear();
                    if (list.size() > 0) {
                        templates.addAll(list);
                        // isFirstTopic is true only when the selected topic's seq equals
                        // firstTopicSeq. In both cases the adapter's templates field points at
                        // this fragment's list before it is told to rebind.
                        if (selectedTopic.getSeq() == firstTopicSeq) {
                            templateAdapter.templates = templates;
                            templateAdapter.isFirstTopic = true;
                            templateAdapter.notifyDataSetChanged();
                        } else {
                            templateAdapter.templates = templates;
                            templateAdapter.isFirstTopic = false;
                            templateAdapter.notifyDataSetChanged();
                        }
                        // For templates with seqs 30, 22 and 17, lastTemplateSeq becomes 17; an
                        // empty list leaves the previous value.
                        lastTemplateSeq = templates.get(templates.size() - 1).getSeq();
                        ((RecyclerView) binding.templatesRecycler).setVisibility(View.VISIBLE);
                        ((ProgressBar) binding.loadingBar).setVisibility(View.INVISIBLE);
                    }
                    // A hasNext of false sets reachedEnd to true, and this runs for an empty list
                    // as well.
                    reachedEnd = !templateListResponse.getData().getHasNext();
                }
            }
        });
    }
}
