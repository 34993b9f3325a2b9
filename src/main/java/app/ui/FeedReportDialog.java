/*
 * Presents the report menu for a feed shown in FeedDetailFragment. The constructor inflates the
 * option layout, checks that each required view is present, builds the binding, reveals the
 * content after a short delay and hooks listeners onto the four options and the back button.
 * requestReport hands a reason to sendReport, which posts the report and passes the reply to
 * FeedReportCallback. That callback reads both this dialog and its owner.
 */
package app.ui;

import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.k_2;
import androidx.fragment.app.Fragment;

import app.databinding.FeedReportOptionBinding;
import app.remote.RetrofitClient;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.StatusResponse;

import java.util.HashMap;

import retrofit2.Call;

public final class FeedReportDialog extends Dialog {
    /**
     * Kept so FeedReportCallback can check that the fragment is still added and can reach its
     * activity.
     */
    public final Fragment owner;
    public final FeedReportOptionBinding binding;
    public final Feed feed;

    public FeedReportDialog(androidx.fragment.app.FragmentActivity activity, FeedDetailFragment feedDetailFragment, Feed feed) {
        super(activity);
        this.owner = feedDetailFragment;
        this.feed = feed;
        // Must run before setContentView below, because Android rejects window features requested
        // after content is set.
        requestWindowFeature(1);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_feed_report_option, null, false);
        // i always names the view currently being looked up. If a lookup returns null, the
        // exception at the end reports that view's resource name.
        int i = R.id.feedReportLayout;
        LinearLayout linearLayout = (LinearLayout) k_2.q(inflate, R.id.feedReportLayout);
        if (linearLayout != null) {
            i = R.id.feedReportOption1;
            FrameLayout frameLayout = (FrameLayout) k_2.q(inflate, R.id.feedReportOption1);
            if (frameLayout != null) {
                i = R.id.feedReportOption2;
                FrameLayout frameLayout2 = (FrameLayout) k_2.q(inflate, R.id.feedReportOption2);
                if (frameLayout2 != null) {
                    i = R.id.feedReportOption3;
                    FrameLayout frameLayout3 = (FrameLayout) k_2.q(inflate, R.id.feedReportOption3);
                    if (frameLayout3 != null) {
                        i = R.id.feedReportOption4;
                        FrameLayout frameLayout4 = (FrameLayout) k_2.q(inflate, R.id.feedReportOption4);
                        if (frameLayout4 != null) {
                            i = R.id.feedReportOptionBackBtn;
                            View backButton = k_2.q(inflate, R.id.feedReportOptionBackBtn);
                            if (backButton != null) {
                                this.binding = new FeedReportOptionBinding((LinearLayout) inflate, linearLayout, frameLayout, frameLayout2, frameLayout3, frameLayout4, backButton);
                                setContentView(inflate);
                                // new Handler() binds to the calling thread's looper, so the
                                // dialog must be built on a thread that has one; the runnable runs
                                // 150 ms later.
                                new Handler().postDelayed(new ShowLayoutRunnable(this), 150L);
                                backButton.setOnClickListener(new DismissClickListener4(this));
                                frameLayout.setOnClickListener(new ActionClickListener(this));
                                frameLayout2.setOnClickListener(new OwnerClickListener(this));
                                frameLayout3.setOnClickListener(new ModeClickListener2(this));
                                frameLayout4.setOnClickListener(new ShareClickListener(this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six required views is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * A report reason was picked: reports the feed with that reason (1 to 4).
     */
    public static void requestReport(FeedReportDialog feedReportDialog, Feed feed, int reason) {
        sendReport(feedReportDialog, feed, reason);
    }

    /**
     * Sends the reason as the "type" entry, so reason 2 gives the params {type=2}, for
     * feed.getSeq(). The call is asynchronous, and the dialog stays open until FeedReportCallback
     * sees a successful reply.
     */
    public static void sendReport(FeedReportDialog feedReportDialog, Feed feed, int i) {
        HashMap<String, Integer> params = new HashMap<String, Integer>();
        params.put("type", i);
        Call<StatusResponse> apiCall = RetrofitClient.getInstance(feedReportDialog.getContext()).createApi().reportFeed(feed.getSeq(), params);
        apiCall.enqueue(new FeedReportCallback(feedReportDialog, feedReportDialog.getContext(), apiCall));
    }
}
