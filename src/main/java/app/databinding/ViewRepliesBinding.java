/*
 * Holds the three views of the "view replies" row, stored exactly as the constructor receives
 * them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of the "view replies" row (layout card_comment_view_replies).
 */
public final class ViewRepliesBinding {
  public final LinearLayout rootLayout;

  /**
   * Declared as View although the constructor takes a TextView, so setting its text needs a cast.
   */
  public final View viewRepliesText;

  public final View viewRepliesLayout;

  public ViewRepliesBinding(LinearLayout rootLayout, TextView viewRepliesText,
      LinearLayout viewRepliesLayout) {
    this.rootLayout = rootLayout;
    this.viewRepliesText = viewRepliesText;
    this.viewRepliesLayout = viewRepliesLayout;
  }
}
