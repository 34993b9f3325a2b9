/*
 * Toggles push notifications from the settings screen. The switch in the UI flips first, then the
 * new state goes to updatePushSettings, and SettingsPushStateCallback receives that same state
 * along with the answer.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.activity.SettingsActivity;

import java.util.HashMap;

import app.remote.RetrofitClient;
import retrofit2.Call;

public final class SettingsPushToggleListener
  implements View.OnClickListener
{
  public final SettingsActivity activity;
  
  public SettingsPushToggleListener(SettingsActivity paramSettingsActivity)
  {
    this.activity = paramSettingsActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    SettingsActivity activity = this.activity;
    // State read before the flip; pushState is its negation, so a switch that was on sends false.
    boolean bool = activity.isPushEnabled();
    activity.setPushSwitch(!bool, true);
    boolean pushState = !bool;
    // Send the new state to the server
    HashMap<String, Boolean> localHashMap = new HashMap<>();
    // The request body is a single-key map, sent as {"pushState": true} or {"pushState": false}.
    localHashMap.put("pushState", pushState);
    Call<StatusResponse> call = RetrofitClient.getInstance(activity.getApplicationContext()).createApi().updatePushSettings(localHashMap);
    call.enqueue(new SettingsPushStateCallback(activity, activity.getApplicationContext(), call, pushState));
  }
}
