/*
 * Opens TemplateEditActivity for the tapped template with a slide-up transition. It passes the
 * template's seq, its Android layout string and, when known, the topic name. It then logs a canvas
 * or a template click event.
 */
package app.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.TemplateTopic;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.support.ComponentHolder;

public final class TemplateClickListener implements View.OnClickListener {

  public final TemplateAdapter.TemplateViewHolder holder;

  public TemplateClickListener(TemplateAdapter.TemplateViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    TemplateAdapter adapter = holder.adapter;
    int seq = holder.template.getSeq();
    String layout = holder.template.getLayoutAndroid();

    Activity activity = adapter.activity;
    Intent intent = new Intent(activity, TemplateEditActivity.class);
    intent.putExtra("layout_string_tag", layout);
    intent.putExtra("template_seq_tag", seq);
    TemplateTopic topic = adapter.topic;
    // The topic extra is optional: without a topic name the editor receives only the layout and
    // the seq.
    if (topic != null && topic.getTopic() != null) {
      intent.putExtra("template_topic_tag", adapter.topic.getTopic());
    }
    activity.startActivity(intent);
    // Called right after startActivity so that it applies to the transition of that start.
    activity.overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);

    // Canvas taps and taps in other topics are logged under separate event names.
    if (holder.adapter.topic.getTopic().equals("Canvas")) {
      ComponentHolder.getInstance(holder.adapter.context).logEvent("click_template_list_canvas");
    } else {
      ComponentHolder.getInstance(holder.adapter.context).logEvent("click_template_list_template");
    }
  }
}
