/*
 * Dialog on the main activity that lists template topics in a vertical RecyclerView. The
 * constructor inflates the layout, looks up the four required child views one by one and builds
 * the binding from them. It throws a NullPointerException naming the first view that is missing.
 * It then schedules TemplateTopicsLoadTask 150 ms later and wires the adapter to the shared
 * templates list, and a background tap goes to DialogDismissClickListener3.
 */
package app.ui;

import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DialogTemplatesBinding;
import app.feed.ui.TemplateTopicAdapter2;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.MainActivity;

import java.util.ArrayList;

public final class TemplatesDialog extends Dialog {

    /**
     * The adapter shares this list by reference, so items added to it show up once the adapter is
     * notified.
     */
    public final ArrayList templates = new ArrayList<>();
    public final DialogTemplatesBinding binding;

    /**
     * Both fields are assigned only in the constructor, after all views have been found.
     */
    public LinearLayoutManager layoutManager;
    public TemplateTopicAdapter2 adapter;

    public TemplatesDialog(MainActivity activity) {
        super(activity);
        activity.getApplicationContext();

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The view is inflated with a null parent and attachToRoot false, so it is attached only
        // by setContentView below.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_templates, null, false);
        // Id of the view currently being looked up, reported if it is missing
        int missingId = R.id.templatesBackground;
        View background = androidx.activity.k_2.q(view, R.id.templatesBackground);
        if (background != null) {
            // missingId is advanced before each lookup, so a null result at any step leaves that
            // view's id for the error message.
            missingId = R.id.templatesLayout;
            FrameLayout layout = (FrameLayout) androidx.activity.k_2.q(view, R.id.templatesLayout);
            if (layout != null) {
                missingId = R.id.templatesLoading;
                ProgressBar loading = (ProgressBar) androidx.activity.k_2.q(view, R.id.templatesLoading);
                if (loading != null) {
                    missingId = R.id.templatesRecycler;
                    RecyclerView recycler = (RecyclerView) androidx.activity.k_2.q(view, R.id.templatesRecycler);
                    if (recycler != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new DialogTemplatesBinding(root, background, layout, loading, recycler);
                        setContentView(root);

                        // The task is posted rather than run, so it fires after the constructor
                        // has set the layout manager and adapter below.
                        new Handler().postDelayed(
                                new TemplateTopicsLoadTask(this),
                                150L);

                        getContext();
                        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

                        adapter = new TemplateTopicAdapter2(activity, this, templates);

                        recycler.setLayoutManager(layoutManager);
                        recycler.setAdapter(adapter);

                        background.setOnClickListener(new DialogDismissClickListener3(this));
                        return;
                    }
                }
            }
        }
        // This is reached only when a lookup returned null; getResourceName turns the id into its
        // full resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

}
