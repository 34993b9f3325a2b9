/*
 * Passes a click on the attached view to the home feed fragment's loadFeeds and holds no state of
 * its own.
 */
package app.ui;

import android.view.View;

public final class ActionClickListener2 implements View.OnClickListener {

    public final HomeFeedFragment fragment;

    public ActionClickListener2(HomeFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.loadFeeds();
    }
}
