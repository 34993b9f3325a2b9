/*
 * Loads the bio passed in under BIO_TAG into a text field whose EditBioTextWatcher is attached
 * first, so the watcher also sees the initial text. Done packs the current text into a RESULT_OK
 * intent and finishes. The system back key finishes without setting a result, so the caller gets
 * RESULT_CANCELED and keeps its old bio.
 */
package com.torvovio.line.android.contents.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvovio.line.android.contents.R;

import app.ui.listeners.EditBioBackClickListener;
import app.ui.listeners.EditBioBackClickListener2;
import app.ui.listeners.EditBioTextWatcher;

/**
 * Edits the profile's bio (one line, at most 150 characters, with its count). Done hands the text
 * back to EditProfileActivity under bio_tag; back leaves it unchanged.
 */
public class EditBioActivity extends AppCompatActivity {
    /**
     * One key serves both the incoming extra and the result extra, so this screen and its caller
     * must agree on it.
     */
    public static final String BIO_TAG = "bio_tag";

    public Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bio);
        binding = new Binding(this);
        binding.bioInput.addTextChangedListener(new EditBioTextWatcher(this));
        String bio = getIntent().getStringExtra(BIO_TAG);
        // A missing extra becomes an empty field rather than null text.
        binding.bioInput.setText(bio == null ? "" : bio);
        // Sets the counter for the starting text: a 12-character bio gives "12/150", and an empty
        // one "0/150".
        binding.bioCountText.setText(binding.bioInput.getText().length() + "/150");
        binding.backButton.setOnClickListener(new EditBioBackClickListener(this));
        binding.cancelButton.setOnClickListener(new EditBioBackClickListener2(this));
        binding.doneButton.setOnClickListener(v -> {
            Intent data = new Intent();
            // The whole text is returned as typed, with no trimming or length check here.
            data.putExtra(BIO_TAG, binding.bioInput.getText().toString());
            setResult(RESULT_OK, data);
            finish();
            // Called after finish, so the closing uses the no_change animation in both directions
            // instead of a slide.
            overridePendingTransition(R.anim.no_change, R.anim.no_change);
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.no_change, R.anim.no_change);
    }

    /** The views of activity_edit_bio. */
    public static final class Binding {
        public final TextView backButton;
        public final TextView cancelButton;
        public final TextView doneButton;
        public final EditText bioInput;
        public final TextView bioCountText;

        public Binding(AppCompatActivity activity) {
            backButton = activity.findViewById(R.id.editBioBackBtn);
            cancelButton = activity.findViewById(R.id.editBioCancelBtn);
            doneButton = activity.findViewById(R.id.editBioDoneBtn);
            bioInput = activity.findViewById(R.id.editBioInput);
            bioCountText = activity.findViewById(R.id.editBioCountText);
        }
    }
}
