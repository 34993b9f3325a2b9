/*
 * Picks a new random profile photo for EditProfileActivity. It draws a fresh obsId and loads the
 * image at the CDN host plus that id through Glide, sending the user's access token as a request
 * header and showing a grey placeholder until the image arrives. It then marks the photo as
 * changed, refreshes the save button and collapses the sliding panel.
 */
package app.ui.listeners;

import android.view.View;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.EditProfileActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.support.AppUtils;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;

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
    activity.obsId = AppUtils.getRandomObsId(activity.getApplicationContext());
    // Host and id are joined with plain concatenation, so any separator between them must already
    // be part of the host string.
    String imageUrl = AppUtils.getObsCdnHost(activity.getApplicationContext()) + activity.obsId;
    LazyHeaders.Builder builder = new LazyHeaders.Builder();
    // LazyHeaders attaches this header to the image request that Glide makes for the GlideUrl.
    builder.addHeader("x-lf-access-token", AppUtils.getToken(activity.getApplicationContext()));
    LazyHeaders options = builder.build();
    GlideUrl request = new GlideUrl(imageUrl, options);
    Glide.with(activity.getApplicationContext()).load(request).placeholder(R.drawable.profile_placeholder_grey).into(activity.binding.profileImage);
    // The flag is set before updateSaveButton runs, so the button update sees the change.
    activity.hasNewPhoto = true;
    activity.updateSaveButton();
    activity.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
  }
}
