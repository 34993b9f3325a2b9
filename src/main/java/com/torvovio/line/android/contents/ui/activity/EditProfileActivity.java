/*
 * Loads the stored user into a username field, a bio label and a profile image, then answers taps
 * through listener objects built with this activity. A picked photo goes from the gallery to
 * onActivityResult under REQUEST_GALLERY, on to EditPhotoActivity, and back under REQUEST_CROP,
 * which records the file path and size and sets hasNewPhoto. The bio returns from EditBioActivity
 * under REQUEST_BIO. The save button's color reflects usernameValid and a non-blank username,
 * recomputed by updateSaveButton. A sliding panel holds the gallery, default-image and cancel
 * choices, and the back key closes it before leaving.
 */
package com.torvovio.line.android.contents.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;

import app.support.AppUtils;
import app.ui.listeners.EditBioClickListener;
import app.ui.listeners.EditProfileBackClickListener;
import app.ui.listeners.EditProfileClickListener;
import app.ui.listeners.EditProfilePanelCollapseListener;
import app.ui.listeners.EditProfilePanelCollapseListener2;
import app.ui.listeners.ExpandPanelClickListener;
import app.ui.listeners.SaveProfileClickListener;
import app.ui.listeners.StoragePermissionClickListener;
import app.ui.listeners.UsernameTextWatcher;

/**
 * Edits the signed-in user's profile: username (checked as it is typed), bio (EditBioActivity) and
 * photo (a picture from the gallery cropped in EditPhotoActivity, or a random default image).
 * Save uploads a new photo to the object store first, then sends the profile.
 */
public class EditProfileActivity extends AppCompatActivity {
    public static final int P = 0;
    public static final int REQUEST_CODE = 0;
    /**
     * Distinct codes let onActivityResult tell the bio, gallery and crop results apart.
     */
    public static final int REQUEST_BIO = 1;
    public static final int REQUEST_GALLERY = 2;
    public static final int REQUEST_CROP = 3;
    /**
     * Compared with the requestCode in onRequestPermissionsResult; any other code is ignored
     * there.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 11;

    public Binding binding;
    public User user;
    /**
     * Starts true, so the loaded username counts as valid until something sets this false.
     */
    public boolean usernameValid = true;
    /** A new photo waits to be saved: a cropped file at photoPath, or a default image's obsId. */
    public boolean hasNewPhoto = false;
    /**
     * Empty unless a default image is chosen; a new crop resets it to empty.
     */
    public String obsId = "";
    /**
     * Set only from the crop result, together with imageWidth and imageHeight.
     */
    public String photoPath;
    public int imageWidth;
    public int imageHeight;

    /** Closes the screen once the server has the new profile. */
    public static void onProfileSaved(EditProfileActivity activity) {
        // The result carries no extras, only RESULT_OK.
        activity.setResult(RESULT_OK, new Intent());
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        binding = new Binding(this);
        // Relies on a stored user, because its getters are called below without a check.
        user = AppUtils.getUser(getApplicationContext());
        binding.usernameInput.setText(user.getUsername());
        binding.bioText.setText(user.getDescription());
        if (user.getProfileImage() != null) {
            // Loads the URL from getW240 into the image, showing the grey placeholder until it
            // arrives.
            Glide.with(getApplicationContext()).load(user.getProfileImage().getW240(getApplicationContext()))
                    .placeholder(R.drawable.profile_placeholder_grey).into(binding.profileImage);
        } else {
            binding.profileImage.setImageResource(R.drawable.profile_placeholder_grey);
        }
        // Added after the username is set, so filling in the stored name does not trigger the
        // watcher.
        binding.usernameInput.addTextChangedListener(new UsernameTextWatcher(this));
        binding.backButton.setOnClickListener(new EditProfileBackClickListener(this));
        binding.saveButton.setOnClickListener(new SaveProfileClickListener(this));
        binding.bioText.setOnClickListener(new EditBioClickListener(this));
        binding.profileImage.setOnClickListener(new ExpandPanelClickListener(this));
        binding.galleryButton.setOnClickListener(new StoragePermissionClickListener(this));
        binding.defaultImageButton.setOnClickListener(new EditProfileClickListener(this));
        binding.cancelButton.setOnClickListener(new EditProfilePanelCollapseListener(this));
        binding.panelShade.setOnClickListener(new EditProfilePanelCollapseListener2(this));
        // Run last, so the first color matches the loaded username.
        updateSaveButton();
    }

    public boolean isFormValid() {
        // Only blank text counts as empty: "  " trims to length 0 and fails, while " a " passes.
        return binding.usernameInput.getText().toString().trim().length() > 0;
    }

    public void updateSaveButton() {
        boolean enabled = usernameValid && isFormValid();
        // Only the color shows the state; the button is not disabled, so its click listener still
        // receives taps.
        binding.saveButton.setTextColor(getResources().getColor(enabled ? R.color.c_111111 : R.color.c_bbbbbb));
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The picked image comes back in onActivityResult under REQUEST_GALLERY.
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request is interrupted, hence the length check before
        // index 0; a denial does nothing.
        if (requestCode == REQUEST_STORAGE_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openGallery();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves every field as it was; backing out of
        // EditBioActivity, for example, keeps the old bio.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_BIO) {
            binding.bioText.setText(data.getStringExtra(EditBioActivity.BIO_TAG));
        } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
            Intent intent = new Intent(getApplicationContext(), EditPhotoActivity.class);
            intent.putExtra(EditPhotoActivity.IMAGE_URI_TAG, data.getData());
            startActivityForResult(intent, REQUEST_CROP);
        } else if (requestCode == REQUEST_CROP) {
            photoPath = data.getStringExtra(EditPhotoActivity.PHOTO_PATH_TAG);
            imageWidth = data.getIntExtra(EditPhotoActivity.WIDTH_TAG, 0);
            imageHeight = data.getIntExtra(EditPhotoActivity.HEIGHT_TAG, 0);
            // Clearing obsId makes the cropped file the new photo in place of any default image
            // picked earlier.
            obsId = "";
            hasNewPhoto = true;
            // Glide loads the local file path, so the crop shows before it is uploaded.
            Glide.with(getApplicationContext()).load(photoPath).into(binding.profileImage);
            updateSaveButton();
        }
    }

    @Override
    public void onBackPressed() {
        // An expanded panel is collapsed and the press is consumed; only a press with the panel
        // closed leaves the screen.
        if (binding != null && binding.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            return;
        }
        super.onBackPressed();
        // Set after the activity is finished, giving its exit the slide_out_down animation.
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_down);
    }

    /** The views of activity_edit_profile; the paired names are one view each. */
    public static final class Binding {
        public final TextView backButton;
        public final TextView saveButton;
        public final ImageView profileImage;
        public final EditText usernameInput;
        public final TextView usernameError;
        public final TextView usernameErrorText;
        public final TextView bioText;
        public final TextView descriptionInput;
        public final SlidingUpPanelLayout slidingPanel;
        public final SlidingUpPanelLayout slidingLayout;
        public final TextView galleryButton;
        public final TextView defaultImageButton;
        public final TextView cancelButton;
        public final android.view.View panelShade;

        public Binding(AppCompatActivity activity) {
            backButton = activity.findViewById(R.id.editProfileBackBtn);
            saveButton = activity.findViewById(R.id.editProfileSaveBtn);
            profileImage = activity.findViewById(R.id.editProfileImage);
            usernameInput = activity.findViewById(R.id.editProfileUsernameInput);
            usernameError = activity.findViewById(R.id.editProfileUsernameError);
            usernameErrorText = usernameError;
            bioText = activity.findViewById(R.id.editProfileBioText);
            descriptionInput = bioText;
            slidingPanel = activity.findViewById(R.id.editProfileSlidingLayout);
            slidingLayout = slidingPanel;
            galleryButton = activity.findViewById(R.id.editProfileGalleryBtn);
            defaultImageButton = activity.findViewById(R.id.editProfileDefaultImageBtn);
            cancelButton = activity.findViewById(R.id.editProfilePanelCancelBtn);
            panelShade = activity.findViewById(R.id.editProfilePanelShade);
        }
    }
}
