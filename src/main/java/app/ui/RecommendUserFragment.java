/*
 * Shows one recommended user as a card with name, follower count, description, profile image and a
 * follow button. onCreate reads the User from the fragment arguments. onCreateView inflates the
 * card and binds its views into a RecommendUserBinding, throwing if any view is missing. It then
 * fills the views through bindUser and attaches profile, close and follow click listeners that
 * receive this fragment.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.fragment.app.Fragment;

import app.databinding.RecommendUserBinding;
import app.support.AppUtils;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecommendUserFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;

    public RecommendUserBinding binding;
    /**
     * Stays null when the fragment has no arguments, and bindUser then leaves the views as
     * inflated.
     */
    public User user = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) return;
        final String TAG = "recommend_user_tag";
        this.user = (User) arguments.getSerializable(TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home_recommend_user, container, false);
        // The layout's root must be a FrameLayout; it is passed to the binding twice.
        FrameLayout rootLayout = (FrameLayout) view;
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.homeRecommendUserCloseBtn;
        // Lookups run in a fixed order, and each first records its id in missingId. The first
        // lookup that returns null ends the chain, and the throw below names that view. For
        // example, a missing follower view produces a message naming homeRecommendUserFollower.
        ImageView closeButton = (ImageView) k_2.q(view, R.id.homeRecommendUserCloseBtn);
        if (closeButton != null) {
            missingId = R.id.homeRecommendUserDescription;
            TextView description = (TextView) k_2.q(view, R.id.homeRecommendUserDescription);
            if (description != null) {
                missingId = R.id.homeRecommendUserFollowBtn;
                LinearLayout followButton = (LinearLayout) k_2.q(view, R.id.homeRecommendUserFollowBtn);
                if (followButton != null) {
                    missingId = R.id.homeRecommendUserFollowImage;
                    ImageView followImage = (ImageView) k_2.q(view, R.id.homeRecommendUserFollowImage);
                    if (followImage != null) {
                        missingId = R.id.homeRecommendUserFollowText;
                        TextView followText = (TextView) k_2.q(view, R.id.homeRecommendUserFollowText);
                        if (followText != null) {
                            missingId = R.id.homeRecommendUserFollower;
                            TextView followerCount = (TextView) k_2.q(view, R.id.homeRecommendUserFollower);
                            if (followerCount != null) {
                                missingId = R.id.homeRecommendUserImage;
                                CircleImageView profileImage = (CircleImageView) k_2.q(view, R.id.homeRecommendUserImage);
                                if (profileImage != null) {
                                    missingId = R.id.homeRecommendUserName;
                                    TextView username = (TextView) k_2.q(view, R.id.homeRecommendUserName);
                                    if (username != null) {
                                        binding = new RecommendUserBinding(rootLayout, rootLayout, closeButton,
                                            description, followButton, followImage, followText, followerCount,
                                            profileImage, username);

                                        // The views are filled before any click listener is
                                        // attached.
                                        bindUser();

                                        binding.profileLayout.setOnClickListener(new UserProfileClickListener(this));
                                        binding.closeButton.setOnClickListener(new UserRemoveClickListener(this));
                                        binding.followButton.setOnClickListener(new FollowToggleClickListener(this));

                                        return binding.root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void bindUser() {
        if (this.user == null) return;

        // The username gets an @ prefix, so "name" is shown as "@name".
        binding.username.setText("@" + this.user.getUsername());
        binding.followerCount.setText(AppUtils.formatCount(this.user.getFollowerCnt()));
        binding.description.setText(user.getDescription());

        // Without a profile image, the grey placeholder drawable is loaded directly, with Glide's
        // animation disabled.
        if (this.user.getProfileImage() == null) {
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this)
                .load(R.drawable.profile_placeholder_grey)
                .dontAnimate())
                .into(binding.profileImage);
        } else {
            // Uses the w640 URL of the profile image, resolved with this fragment's context.
            String imageUrl = this.user.getProfileImage().getW640(requireContext());

            com.bumptech.glide.load.model.LazyHeaders.Builder optionsBuilder = new com.bumptech.glide.load.model.LazyHeaders.Builder();
            // The token from AppUtils.getToken is sent in the x-lf-access-token header of the
            // image request, and the placeholder shows until the image arrives.
            optionsBuilder.addHeader("x-lf-access-token", AppUtils.getToken(requireContext()));
            com.bumptech.glide.load.model.LazyHeaders options = optionsBuilder.build();

            // GlideUrl's default cache key is the URL string, so the header does not change which
            // cached image is reused.
            com.bumptech.glide.load.model.GlideUrl imageRequest = new com.bumptech.glide.load.model.GlideUrl(imageUrl, options);

            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this)
                .load(imageRequest)
                .dontAnimate())
                .placeholder(R.drawable.profile_placeholder_grey))
                .into(binding.profileImage);
        }

        // Both branches set all four follow views (text, text colour, button background and icon),
        // so rebinding after a follow change keeps no styling from the previous state.
        if (this.user.doIFollow()) {
            binding.followText.setText(R.string.following);
            binding.followText.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.c_111111));
            binding.followButton.setBackground(androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.home_recommend_following_btn_background));
            binding.followImage.setImageResource(R.drawable.following_text_btn_black);
        } else {
            binding.followText.setText(R.string.follow);
            binding.followText.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.white));
            binding.followButton.setBackground(androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.home_recommend_follow_btn_background));
            binding.followImage.setImageResource(R.drawable.follow_text_btn_white);
        }
    }
}
