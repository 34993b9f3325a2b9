/*
 * Holds typed references to the views of the comment dialog layout so callers can reach them
 * without repeated lookups. The static inflate inflates dialog_comment with no parent, then looks
 * up nine child IDs in a fixed order inside a labeled block. The first lookup that returns null
 * breaks out of the block, and the ID left in id is turned into its resource name for a
 * NullPointerException. Only when all nine lookups succeed is the root cast to ConstraintLayout
 * and passed to the first constructor. A second constructor takes a FrameLayout root and a
 * different parameter order, and fills the same fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CommentDialogBinding {
  /**
   * Declared as ViewGroup so that both constructors can store their root here: one passes a
   * ConstraintLayout, the other a FrameLayout.
   */
  public final ViewGroup rootView;

  public final View background;

  public final View closeButton;

  /**
   * Typed as TextView. The first constructor passes an EditText, which is a TextView subclass, and
   * the second passes a plain TextView.
   */
  public final TextView editText;

  public final LinearLayout layout;

  public final TextView noneText;

  public final TextView postButton;

  public final CircleImageView profileImage;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public CommentDialogBinding(ConstraintLayout rootView, View background,
      View closeButton, EditText editText, LinearLayout layout,
      TextView noneText, TextView postButton,
      CircleImageView profileImage, RecyclerView recyclerView,
      TextView titleText) {
    this.rootView = rootView;
    this.background = background;
    this.closeButton = closeButton;
    this.editText = editText;
    this.layout = layout;
    this.noneText = noneText;
    this.postButton = postButton;
    this.profileImage = profileImage;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  public static CommentDialogBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_comment, null, false);
    // Declared outside the labeled block so the code after it can still read the ID of the lookup
    // that failed. Each step assigns id before its lookup, so id names the view that came back
    // null.
    int id;
    missingId: {
      id = R.id.commentBackground;
      View background = androidx.activity.k_2.q(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.commentCloseBtn;
      View closeButton = androidx.activity.k_2.q(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.commentEditText;
      EditText editText = (EditText) androidx.activity.k_2.q(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.commentLayout;
      LinearLayout layout = (LinearLayout) androidx.activity.k_2.q(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.commentNoneText;
      TextView noneText = (TextView) androidx.activity.k_2.q(rootView, id);
      if (noneText == null) {
        break missingId;
      }

      id = R.id.commentPostBtn;
      TextView postButton = (TextView) androidx.activity.k_2.q(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.commentProfileImage;
      CircleImageView profileImage = (CircleImageView) androidx.activity.k_2.q(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.commentRecycler;
      RecyclerView recyclerView = (RecyclerView) androidx.activity.k_2.q(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.commentTitle;
      TextView titleText = (TextView) androidx.activity.k_2.q(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all the lookups have succeeded.
      return new CommentDialogBinding((ConstraintLayout) rootView, background, closeButton,
          editText, layout, noneText, postButton, profileImage, recyclerView, titleText);
    }
    // getResourceName returns the package:type/entry form. For example, a missing commentTitle
    // gives a message ending in ":id/commentTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The parameter order differs from the first constructor, with the recycler view first and the
   * edit text last. Several parameters share the type TextView, so a swapped argument would still
   * compile.
   */
  public CommentDialogBinding(FrameLayout rootView, RecyclerView recyclerView,
      LinearLayout layout, ImageView closeButton,
      TextView noneText, LinearLayout background,
      TextView postButton, CircleImageView profileImage,
      TextView titleText, TextView editText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.layout = layout;
    this.closeButton = closeButton;
    this.noneText = noneText;
    this.background = background;
    this.postButton = postButton;
    this.profileImage = profileImage;
    this.titleText = titleText;
    this.editText = editText;
  }
}
