/*
 * Inflates the upload screen layout and finds each of its views by id. inflate is the only way to
 * get an instance, because the constructor is private. The caption EditText is found once and
 * shared by four fields. getRoot returns the outer frame for the caller to attach, for example
 * with setContentView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.torvovio.line.android.contents.R;

/**
 * Views of the upload screen (layout activity_upload). The caption field is read under four
 * names by the upload listeners (captionInput, tagInput, contentInput, contentEdit): all four
 * hold the same EditText.
 */
public final class UploadBinding {

    public final FrameLayout rootView;
    public final SlidingUpPanelLayout slidingLayout;
    public final ImageView backBtn;
    public final TextView uploadBtn;
    public final ImageView image;
    public final EditText captionInput;
    public final EditText tagInput;
    public final EditText contentInput;
    public final EditText contentEdit;
    public final TextView captionCountText;
    public final View collapseBtn;
    public final RecyclerView tagRecycler;
    public final View emptyTagView;
    public final View userListLayout;
    public final RecyclerView userRecycler;
    public final View progressLayout;
    public final ProgressBar progressBar;
    public final TextView progressText;

    /**
     * Any id missing from the layout leaves its field null rather than throwing; only the cast on
     * the next line fails loudly.
     */
    private UploadBinding(View root) {
        // The cast throws ClassCastException if the layout's top view is not a FrameLayout.
        rootView = (FrameLayout) root;
        slidingLayout = root.findViewById(R.id.uploadSlidingLayout);
        backBtn = root.findViewById(R.id.uploadBackBtn);
        uploadBtn = root.findViewById(R.id.uploadBtn);
        image = root.findViewById(R.id.uploadImage);
        captionInput = root.findViewById(R.id.uploadCaptionInput);
        // tagInput, contentInput and contentEdit are not looked up; all three copy the
        // captionInput reference.
        tagInput = captionInput;
        contentInput = captionInput;
        contentEdit = captionInput;
        captionCountText = root.findViewById(R.id.uploadCaptionCount);
        collapseBtn = root.findViewById(R.id.uploadCollapseBtn);
        tagRecycler = root.findViewById(R.id.uploadTagRecycler);
        emptyTagView = root.findViewById(R.id.uploadEmptyTag);
        userListLayout = root.findViewById(R.id.uploadUserListLayout);
        userRecycler = root.findViewById(R.id.uploadUserRecycler);
        progressLayout = root.findViewById(R.id.uploadProgressLayout);
        progressBar = root.findViewById(R.id.uploadProgressBar);
        progressText = root.findViewById(R.id.uploadProgressText);
    }

    public static UploadBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root gets no LayoutParams from a parent.
        // The root's own layout_ attributes apply only once whatever receives it attaches it.
        return new UploadBinding(inflater.inflate(R.layout.activity_upload, null, false));
    }

    /**
     * Returns the frame passed to the constructor, the same view that inflate produced.
     */
    public FrameLayout getRoot() {
        return rootView;
    }
}
