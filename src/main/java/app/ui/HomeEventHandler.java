/*
 * Implements the hashtag click listener interface while holding the detail fragment it was created
 * with.
 */
package app.ui;

import app.editor.HashTagHelper;

public final class HomeEventHandler implements HashTagHelper.OnHashTagClickListener {
    public final FeedDetailFragment host;

    public HomeEventHandler(FeedDetailFragment host) {
        this.host = host;
    }
}
