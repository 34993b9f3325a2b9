/*
 * On click, opens EditBioActivity for a result, passing the bio text currently shown, with no
 * visible transition.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.EditBioActivity;
import com.torvovio.line.android.contents.ui.activity.EditProfileActivity;

public final class EditBioClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public EditBioClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), EditBioActivity.class);
        // The text currently in bioText travels under the "bio_tag" extra.
        intent.putExtra("bio_tag", activity.binding.bioText.getText().toString());
        // The reply comes back to EditProfileActivity.onActivityResult with request code 1.
        activity.startActivityForResult(intent, 1);
        // Using no_change for both the enter and exit animations replaces the default transition.
        activity.overridePendingTransition(R.anim.no_change, R.anim.no_change);
    }
}
