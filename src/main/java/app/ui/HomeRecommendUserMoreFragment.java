/*
 * Inflates the "more" tile for recommended users and builds its binding from the root frame and
 * the button. It wires the button to FollowUserClickListener, then returns the root frame as the
 * fragment's view.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.databinding.FollowLoadMoreBinding;

import com.torvovio.line.android.contents.R;

public class HomeRecommendUserMoreFragment extends Fragment {
    public static final int INDEX = 0;
    public FollowLoadMoreBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_home_recommend_user_more, viewGroup, false);
        LinearLayout linearLayout = (LinearLayout) androidx.activity.k_2.q(inflate, R.id.homeRecommendUserMoreBtn);
        // If the layout lacks the button, this fails at once with the resource name rather than
        // crashing later on a null listener call.
        if (linearLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.homeRecommendUserMoreBtn)));
        }
        this.binding = new FollowLoadMoreBinding((FrameLayout) inflate, linearLayout);
        linearLayout.setOnClickListener(new FollowUserClickListener(this));
        // The root stored in the binding is the same inflated frame, cast back for the return.
        return (FrameLayout) this.binding.intent;
    }
}
