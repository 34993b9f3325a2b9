package com.torvovio.line.android.contents.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Tag;
import com.torvovio.line.android.contents.model.User;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.databinding.UploadBinding;
import app.feed.ui.UploadTagAdapter;
import app.feed.ui.UserAvatarAdapter2;
import app.ui.listeners.UploadBackClickListener;
import app.ui.listeners.UploadClickListener2;
import app.ui.listeners.UploadCollapsePanelClickListener;
import app.ui.listeners.UploadFocusChangeListener;
import app.ui.listeners.UploadTagTextWatcher;

/**
 * Posts an image made in the editor: caption with tag suggestions, the users of the placed
 * stickers as tagged users, the image sent to the object store with progress, then the feed
 * created (or, as a comment reply, a sub comment that links the new feed).
 *
 * Extras: image_path_tag (the saved PNG), characters_tag (JSON array of users), and for a reply
 * parent_comment_seq_tag, comment_content_tag, mentioned_user_seq_tag.
 */
public class UploadActivity extends AppCompatActivity {

    public UploadBinding binding;

    // Tag suggestions for the word being typed; the listeners read the list under both names.
    public final ArrayList<Tag> tagList = new ArrayList<>();
    public final ArrayList<Tag> tags = tagList;
    public UploadTagAdapter tagAdapter;

    // Users linked to the placed stickers; they are posted as the tagged users.
    public List<User> layout = new ArrayList<>();
    public List<User> taggedUsers = layout;
    public UserAvatarAdapter2 userAvatarAdapter;

    public boolean isUploading = false;
    public String filePath;
    public int imageWidth;
    public int imageHeight;
    public int templateFeedSeq = -1;
    public boolean isWallpaper = true;

    public int parentCommentSeq = -1;
    public String commentContent;
    public int mentionedUserSeq = -1;

    /**
     * Marks an upload as running (taps on upload are ignored) and shows or hides the progress
     * layout. Safe to call from any thread.
     */
    public static void setUploading(final UploadActivity activity, final boolean uploading) {
        activity.isUploading = uploading;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.binding == null) {
                    return;
                }
                if (uploading) {
                    activity.binding.progressBar.setProgress(0);
                    activity.binding.progressText.setText("0%");
                }
                activity.binding.progressLayout.setVisibility(uploading ? View.VISIBLE : View.INVISIBLE);
                activity.binding.uploadBtn.setEnabled(!uploading);
            }
        });
    }

    /** Upload progress in percent, from the object-store request. */
    public void setUploadProgress(int percentage) {
        binding.progressBar.setProgress(percentage);
        binding.progressText.setText(percentage + "%");
    }

    public void setUserListVisible(boolean visible) {
        binding.userListLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        filePath = intent.getStringExtra("image_path_tag");
        parentCommentSeq = intent.getIntExtra("parent_comment_seq_tag", -1);
        templateFeedSeq = intent.getIntExtra("template_seq_tag", -1);
        if (parentCommentSeq != -1) {
            commentContent = intent.getStringExtra("comment_content_tag");
            mentionedUserSeq = intent.getIntExtra("mentioned_user_seq_tag", -1);
        }
        String characters = intent.getStringExtra("characters_tag");
        if (characters != null) {
            List<User> users = new Gson().fromJson(characters, new TypeToken<ArrayList<User>>() { }.getType());
            if (users != null) {
                layout.addAll(users);
            }
        }

        if (filePath != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            imageWidth = options.outWidth;
            imageHeight = options.outHeight;
            Glide.with(this).load(new File(filePath)).into(binding.image);
        }

        tagAdapter = new UploadTagAdapter(this, tagList);
        binding.tagRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        binding.tagRecycler.setAdapter(tagAdapter);

        userAvatarAdapter = new UserAvatarAdapter2(this, getApplicationContext(), layout);
        binding.userRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.userRecycler.setAdapter(userAvatarAdapter);

        binding.captionCountText.setText("0/200");
        binding.captionInput.addTextChangedListener(new UploadTagTextWatcher(this));
        binding.captionInput.setOnFocusChangeListener(new UploadFocusChangeListener(this));
        binding.collapseBtn.setOnClickListener(new UploadCollapsePanelClickListener(this));
        binding.backBtn.setOnClickListener(new UploadBackClickListener(this));
        binding.uploadBtn.setOnClickListener(new UploadClickListener2(this));
        binding.progressLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_down);
    }
}
