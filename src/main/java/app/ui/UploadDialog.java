/*
 * Dialog that lists users in a vertical list, with a content fade-in posted 150 ms after it is
 * built. Both the background view and the close button dismiss it, each through its own
 * ReportDismissClickListener.
 */
package app.ui;

import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProfileDialogBinding;
import app.feed.ui.UserListAdapter;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.UploadActivity;

import java.util.List;

public final class UploadDialog extends Dialog {
    public final ProfileDialogBinding binding;

    public final List<User> users;

    public UploadDialog(UploadActivity activity, List users) {
        super(activity);
        // The title feature has to be requested before setContentView; requesting it afterwards
        // throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.binding = ProfileDialogBinding.inflateDetail(LayoutInflater.from(activity));
        setContentView(this.binding.getRoot());
        this.users = users;
        // Handler() with no arguments binds to the calling thread's Looper, so the dialog must be
        // built on a thread that has one, such as the main thread.
        new Handler().postDelayed(new LayoutFadeInRunnable(this), 150L);

        // The adapter receives this dialog, a null second argument, the context and the caller's
        // user list.
        UserListAdapter adapter = new UserListAdapter(this, null, getContext(), users);
        getContext();
        RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        binding.backgroundView.setOnClickListener(new ReportDismissClickListener(this));
        binding.closeButton.setOnClickListener(new ReportDismissClickListener(this));
    }
}
