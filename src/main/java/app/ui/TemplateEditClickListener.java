/*
 * Opens TemplateEditActivity for the template behind the feed shown in FeedDetailFragment, passing
 * the template's Android layout string and seq as extras. Nothing happens when the feed has no
 * template, the template has no Android layout, or the fragment is detached.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class TemplateEditClickListener implements View.OnClickListener {
    public final FeedDetailFragment host;

    public TemplateEditClickListener(final FeedDetailFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(final View view) {
        if (host.feed.getTemplateFeed() != null && host.feed.getTemplateFeed().getLayoutAndroid() != null) {
            final int tamplateSeq = host.feed.getTemplateFeed().getSeq();
            final String layout = host.feed.getTemplateFeed().getLayoutAndroid();
            if (host.getActivity() != null) {
                final Activity act = host.getActivity();
                Intent i = new Intent(act, TemplateEditActivity.class);
                i.putExtra("layout_string_tag", layout);
                i.putExtra("template_seq_tag", tamplateSeq);
                act.startActivity(i);
                // overridePendingTransition follows startActivity so that it applies to this
                // launch, with slide_in_up for the entering screen and no_change for the leaving
                // one.
                act.overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
            }
        }
    }
}
