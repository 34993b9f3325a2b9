package app.ui.listeners;

import android.view.View;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.EditProfileActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.support.AppUtils;
import image.ImageOptions;
import image.ImageRequest;

/**
 * Picks a new random profile image id, shows it in place of the current picture, marks the profile
 * as changed and closes the picker panel.
 */
public final class EditProfileClickListener
  implements View.OnClickListener
{
  public final EditProfileActivity activity;
  
  public EditProfileClickListener(EditProfileActivity paramEditProfileActivity)
  {
    this.activity = paramEditProfileActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    EditProfileActivity activity = this.activity;
    // Stored on the activity before the URL is built, because the URL ends with this id.
    activity.obsId = AppUtils.getRandomObsId(activity.getApplicationContext());
    String imageUrl = AppUtils.getObsCdnHost(activity.getApplicationContext()) + activity.obsId;
    ImageOptions.ImageOptionsBuilder builder = new ImageOptions.ImageOptionsBuilder();
    // The CDN request carries the user's token along with the image URL.
    builder.setToken(AppUtils.getToken(activity.getApplicationContext()));
    ImageOptions options = builder.build();
    ImageRequest request = new ImageRequest(imageUrl, options);
    Glide.with(activity.getApplicationContext()).load(request).j(R.drawable.profile_placeholder_grey).into(activity.binding.profileImage);
    // The flag is set before updateDoneButton runs, so the button update sees the change.
    activity.profileChanged = true;
    activity.updateDoneButton();
    activity.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
  }
}
