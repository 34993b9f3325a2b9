/*
 * Shows the followers or the followings of one user in a vertical list. onCreate reads the user
 * and the list type from the arguments. onCreateView builds the binding by hand and attaches an
 * adapter over the shared users list. It then enqueues one request and hands the call, together
 * with this fragment, to a UserListCallback. notifyUserChanged lets other code redraw a single row
 * after a user changes.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.k_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BrandsBinding;
import app.feed.ui.FollowListAdapter;
import app.remote.RetrofitClient;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.UserListResponse;
import retrofit2.Call;

import java.util.ArrayList;

public class FollowListFragment2 extends Fragment {

    /**
     * Follow type tag show followers list
     */
    public static final int FOLLOW_TYPE_FOLLOWERS = 0;


    /**
     * User tag to get user data in arguments
     */
    public User user;

    /**
     * followType tag to get follow data type followers or followings
     */
    public int followType;

    /**
     * View binding
     */
    public BrandsBinding binding;

    public int selectedIndex = -1;

    /**
     * The same list object is given to the adapter in onCreateView and searched by
     * notifyUserChanged.
     */
    public final ArrayList<User> users = new ArrayList<>();
    public FollowListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, user stays null and followType keeps its default of 0.
        if (bundle != null) {
            user = (User) bundle.getSerializable("user_tag");
            // A missing key gives 0, which means followers. Any value other than
            // FOLLOW_TYPE_FOLLOWERS picks the followings request below.
            followType = bundle.getInt("follow_type_tag", FOLLOW_TYPE_FOLLOWERS);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_follow_list_recycler, container, false);
        // Looks up the recycler inside the inflated root. If it is absent, the code throws at once
        // with the resource name in the message.
        RecyclerView recyclerView = (RecyclerView) k_2.q(root, R.id.followListRecycler);
        if (recyclerView == null) {
            String message = "Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.followListRecycler));
            throw new NullPointerException(message);
        }
        binding = new BrandsBinding((FrameLayout) root, recyclerView);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new FollowListAdapter(this, users, binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
        // The listener is stored on the adapter, so it can only be set once the adapter exists.
        adapter.scrollListener = new LoadMoreListener(this);
        // Emptied before the request. When the view is created again, the fragment fields survive,
        // and this keeps the old rows from staying beside the new ones.
        users.clear();

        // Make request to get followers or followings
        Call<UserListResponse> call;
        // followType picks which endpoint is called, but both requests use the same user seq and
        // the same callback type.
        if (followType == FOLLOW_TYPE_FOLLOWERS) {
            call = RetrofitClient.getInstance(requireContext()).createApi().getFollowers(user.getSeq());
        } else {
            call = RetrofitClient.getInstance(requireContext()).createApi().getFollowings(user.getSeq());
        }
        call.enqueue(new UserListCallback(this, requireContext(), call));

        return (FrameLayout) binding.rootView;
    }

    /**
     * Redraws only the first row whose user equals the argument. It does nothing when the fragment
     * is not alive, when user is null, or when no row matches.
     */
    public final void notifyUserChanged(User user) {
        if (FragmentUtils.isAlive(this) && user != null) {
            for (int i = 0; i < users.size(); i++) {
                if (users.get(i).equals(user)) {
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }
}
