/*
 * Offers two actions on a user from the profile screen in a title-less dialog with a delayed
 * reveal. The back button dismisses the dialog, and the two option buttons go to their own
 * listeners. sendUserStatus sends the user's seq and a type to the reportUser endpoint, and
 * StatusCallback handles the reply.
 */
package app.ui;

import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.databinding.ProfileReportDialogBinding;
import app.remote.RetrofitClient;

import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

import java.util.HashMap;

import retrofit2.Call;

public final class UserActionDialog extends Dialog {
    public final ProfileReportDialogBinding binding;
    public final Fragment fragment;
    public final User user;

    public UserActionDialog(FragmentActivity act, ProfileFragment profileFragment, User user) {
        super(act);
        this.fragment = profileFragment;
        this.user = user;
        // Requesting no title must come before setContentView, or the window feature cannot be
        // applied.
        requestWindowFeature(1);
        binding = ProfileReportDialogBinding.inflate(LayoutInflater.from(act));
        setContentView(binding.rootView);
        new Handler().postDelayed(new RevealLayoutRunnable(this), 150);
        binding.backButton.setOnClickListener(new DialogDismissClickListener2(this));
        binding.option1Button.setOnClickListener(new ShowSheetClickListener(this));
        binding.option2Button.setOnClickListener(new ModeClickListener(this));
    }

    /**
     * The body map holds "userSeq" and "type" as integers. The call is enqueued, not executed, so
     * it runs off the calling thread. StatusCallback receives the dialog and its context for the
     * reply.
     */
    public static void sendUserStatus(UserActionDialog userActionDialog, User user, int type) {
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("userSeq", user.getSeq());
        hashMap.put("type", type);
        Call<StatusResponse> call = RetrofitClient.getInstance(userActionDialog.getContext()).createApi().reportUser(hashMap);
        call.enqueue(new StatusCallback(userActionDialog, userActionDialog.getContext(), call));
    }
}
