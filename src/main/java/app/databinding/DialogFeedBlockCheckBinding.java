/*
 * Holds typed references to the views of the dialog_feed_block_check layout, created only through
 * inflate. inflate inflates the layout without a parent, looks up twelve child ids in a fixed
 * order and builds the binding only when every lookup returns non-null; otherwise it throws a
 * NullPointerException naming the id that failed. The constructor also fills two alias fields,
 * root and confirmLayout, from rootView and profileMoreLayout, so the same view can be reached
 * under either name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvovio.line.android.contents.R;

public final class DialogFeedBlockCheckBinding {
  public final TextView blockBtn;

  public final LinearLayout blockFeedCheckBtn;

  public final TextView blockFeedCheckDescription;

  public final ImageView blockFeedCheckImage;

  public final TextView blockFeedCheckTitle;

  public final LinearLayout blockProfileCheckBtn;

  public final TextView blockProfileCheckDescription;

  public final ImageView blockProfileCheckImage;

  public final TextView blockProfileCheckTitle;

  public final View profileMoreBackground;

  public final View profileMoreCloseBtn;

  public final LinearLayout profileMoreLayout;

  public final ConstraintLayout rootView;

  /** The same views under the names BlockConfirmDialog and RevealRunnable read. */
  public final ConstraintLayout root;

  /**
   * Points to the same LinearLayout as profileMoreLayout, so a change made through either field
   * affects one view.
   */
  public final LinearLayout confirmLayout;

  /**
   * Does no null checks of its own; inflate passes only references that were already checked as
   * non-null.
   */
  public DialogFeedBlockCheckBinding(ConstraintLayout rootView,
      TextView blockBtn, LinearLayout blockFeedCheckBtn,
      TextView blockFeedCheckDescription, ImageView blockFeedCheckImage,
      TextView blockFeedCheckTitle, LinearLayout blockProfileCheckBtn,
      TextView blockProfileCheckDescription, ImageView blockProfileCheckImage,
      TextView blockProfileCheckTitle, View profileMoreBackground,
      View profileMoreCloseBtn, LinearLayout profileMoreLayout) {
    this.rootView = rootView;
    this.root = rootView;
    this.confirmLayout = profileMoreLayout;
    this.blockBtn = blockBtn;
    this.blockFeedCheckBtn = blockFeedCheckBtn;
    this.blockFeedCheckDescription = blockFeedCheckDescription;
    this.blockFeedCheckImage = blockFeedCheckImage;
    this.blockFeedCheckTitle = blockFeedCheckTitle;
    this.blockProfileCheckBtn = blockProfileCheckBtn;
    this.blockProfileCheckDescription = blockProfileCheckDescription;
    this.blockProfileCheckImage = blockProfileCheckImage;
    this.blockProfileCheckTitle = blockProfileCheckTitle;
    this.profileMoreBackground = profileMoreBackground;
    this.profileMoreCloseBtn = profileMoreCloseBtn;
    this.profileMoreLayout = profileMoreLayout;
  }

  public static DialogFeedBlockCheckBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the returned view is the layout's own root,
    // detached from any hierarchy, which the caller must later add (for example, as a dialog's
    // content).
    View view = inflater.inflate(R.layout.dialog_feed_block_check, null, false);
    // id is reassigned before every lookup rather than held per view, so when a check fails and
    // control falls out of the nested ifs, id is still set to the lookup that failed; for example,
    // a null at blockFeedCheckImage leaves id equal to R.id.blockFeedCheckImage.
    int id = R.id.blockBtn;
    TextView blockBtn = (TextView) k_2.q(view, id);
    if (blockBtn != null) {
      id = R.id.blockFeedCheckBtn;
      LinearLayout blockFeedCheckBtn = (LinearLayout) k_2.q(view, id);
      if (blockFeedCheckBtn != null) {
        id = R.id.blockFeedCheckDescription;
        TextView blockFeedCheckDescription = (TextView) k_2.q(view, id);
        if (blockFeedCheckDescription != null) {
          id = R.id.blockFeedCheckImage;
          ImageView blockFeedCheckImage = (ImageView) k_2.q(view, id);
          if (blockFeedCheckImage != null) {
            id = R.id.blockFeedCheckTitle;
            TextView blockFeedCheckTitle = (TextView) k_2.q(view, id);
            if (blockFeedCheckTitle != null) {
              id = R.id.blockProfileCheckBtn;
              LinearLayout blockProfileCheckBtn = (LinearLayout) k_2.q(view, id);
              if (blockProfileCheckBtn != null) {
                id = R.id.blockProfileCheckDescription;
                TextView blockProfileCheckDescription = (TextView) k_2.q(view, id);
                if (blockProfileCheckDescription != null) {
                  id = R.id.blockProfileCheckImage;
                  ImageView blockProfileCheckImage = (ImageView) k_2.q(view, id);
                  if (blockProfileCheckImage != null) {
                    id = R.id.blockProfileCheckTitle;
                    TextView blockProfileCheckTitle = (TextView) k_2.q(view, id);
                    if (blockProfileCheckTitle != null) {
                      id = R.id.profileMoreBackground;
                      // No cast here because the profileMoreBackground and profileMoreCloseBtn
                      // fields are typed as plain View, so any view class under these ids is
                      // accepted.
                      View profileMoreBackground = k_2.q(view, id);
                      if (profileMoreBackground != null) {
                        id = R.id.profileMoreCloseBtn;
                        View profileMoreCloseBtn = k_2.q(view, id);
                        if (profileMoreCloseBtn != null) {
                          id = R.id.profileMoreLayout;
                          LinearLayout profileMoreLayout = (LinearLayout) k_2.q(view, id);
                          if (profileMoreLayout != null) {
                            // The root cast needs the layout's top element to be a
                            // ConstraintLayout, or this throws ClassCastException even when every
                            // child was found.
                            return new DialogFeedBlockCheckBinding((ConstraintLayout) view, blockBtn, blockFeedCheckBtn, blockFeedCheckDescription, blockFeedCheckImage, blockFeedCheckTitle, blockProfileCheckBtn, blockProfileCheckDescription, blockProfileCheckImage, blockProfileCheckTitle, profileMoreBackground, profileMoreCloseBtn, profileMoreLayout);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // id holds the first view that could not be found
    String missingId = view.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry form, so the message names the id as
    // written in the layout rather than its integer value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
