/*
 * Lists one TemplateTopic's templates as cards, sizing each from the template's ratio and loading
 * its preview with Glide. The "Canvas" topic is handled separately: its heights are fixed by
 * position, it shows a local canvas drawable and it labels each card from
 * AppConstants.TEMPLATE_RATIOS. In other topics every card takes the first template's height. A
 * tap goes to TemplateClickListener, which reads the holder's template set during binding. After
 * topic is replaced, reload redraws the list.
 */
package app.feed.ui;

import app.support.AppConstants;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Template;
import com.torvovio.line.android.contents.model.TemplateTopic;

import app.util.ListUtils;
import com.bumptech.glide.request.RequestOptions;
import app.databinding.ProfileReportDoneBinding;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class TemplateAdapter extends RecyclerView.Adapter {
  /**
   * Application context; Glide requests made with it follow the application's lifecycle rather
   * than the activity's.
   */
  public final Context context;
  /**
   * Kept so TemplateClickListener can start the edit screen and set its transition.
   */
  public final Activity activity;
  public TemplateTopic topic;

  public TemplateAdapter(Activity activity, TemplateTopic topic) {
    this.activity = activity;
    this.context = activity.getApplicationContext();
    this.topic = topic;
  }

  @Override
  public final int getItemCount() {
    // A null topic or a null template list shows an empty list.
    if (topic == null || topic.getTemplates() == null) {
      return 0;
    }

    return topic.getTemplates().size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
    TemplateViewHolder holder = (TemplateViewHolder) rawHolder;

    if (topic == null) {
      return;
    }

    Template template = topic.getTemplates().get(position);
    holder.template = template;

    // Canvas heights relative to the max: positions 0 and 5, and any position past 7, use the full
    // max. Positions 2 and 3 use half, 1, 4 and 6 two thirds, and 7 uses 0.56. With a max of 300,
    // position 7 gets 168.
    if (holder.adapter.topic.getTopic().equals("Canvas")) {
      int maxWidth = holder.adapter.context.getResources().getDimensionPixelSize(R.dimen.template_canvas_max_height);

      int width;
      int height;
      if (position == 0 || position == 5) {
        height = maxWidth;
      } else if (position == 2 || position == 3) {
        height = maxWidth / 2;
      } else if (position == 4 || position == 6) {
        height = maxWidth * 2 / 3;
      } else if (position == 1) {
        height = maxWidth * 2 / 3;
      } else if (position == 7) {
        height = (int) (maxWidth * 0.56f);
      } else {
        height = maxWidth;
      }

      // Width is height / (ratio / 100). Height 200 with ratio 50 gives width 400, and ratio 100
      // gives a square. The outer card is the full max plus the name height and margin tall, so
      // all canvas cards line up whatever their image height.
      width = (int) (height / ((float) holder.template.getRatio() / (float) 100));

      ((LinearLayout) holder.binding.titleText).getLayoutParams().width = width;

      ((LinearLayout) holder.binding.titleText).getLayoutParams().height = maxWidth
          + holder.adapter.context.getResources().getDimensionPixelSize(R.dimen.template_canvas_name_height)
          + holder.adapter.context.getResources().getDimensionPixelSize(R.dimen.template_canvas_name_top_margin);

      ((ImageView) holder.binding.confirmButton).getLayoutParams().width = width;
      ((ImageView) holder.binding.confirmButton).getLayoutParams().height = height;
    } else {
      // Defaults used when the topic has no first template to size from.
      int maxWidth = 1;
      int height = 1;

      if (holder.adapter.topic != null && holder.adapter.topic.getTemplates() != null && holder.adapter.topic.getTemplates().size() != 0) {
        Template firstTemplate = holder.adapter.topic.getTemplates().get(0);
        // A first-template ratio of 50 selects the horizontal image width; any other ratio selects
        // the standard width. Height is that width times ratio / 100, so every card in the topic
        // shares one height: width 400 and ratio 75 give 300.
        maxWidth = firstTemplate.getRatio() != 50
            ? holder.adapter.context.getResources().getDimensionPixelSize(R.dimen.discover_feed_image_width)
            : holder.adapter.context.getResources().getDimensionPixelSize(R.dimen.discover_feed_horizontal_image_width);
        height = (int) (maxWidth * ((float) firstTemplate.getRatio() / 100));
      }

      // Each card's width then follows its own ratio at the shared height: height 300 with ratio
      // 150 gives width 200.
      int width = (int) (height / ((float) holder.template.getRatio() / (float) 100));

      ((LinearLayout) holder.binding.titleText).getLayoutParams().width = width;
      ((ImageView) holder.binding.confirmButton).getLayoutParams().width = width;
      ((ImageView) holder.binding.confirmButton).getLayoutParams().height = height;
    }

    // The remote preview request uses the getW480 URL with the auth headers attached.
    GlideUrl request =
        new GlideUrl(
            template.getImage().getW480(context),
            androidx.fragment.app.AssetListHelper.authHeaders(context, new LazyHeaders.Builder()));

    // Canvas cards show the same local drawable at every position instead of the template's image.
    if (holder.adapter.topic.getTopic().equals("Canvas")) {
      ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
          .load(R.drawable.template_preview_canvas)
          .placeholder(R.drawable.feed_placeholder))
          .into((ImageView) holder.binding.confirmButton);
    } else {
      // Non-canvas previews are center-cropped, then rounded with a 12 px corner radius.
      RequestOptions options = new RequestOptions()
          .transform(new CenterCrop(),
              new RoundedCorners(12));

      ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
          .load(request)
          .placeholder(R.drawable.feed_placeholder))
          .apply(options)
          .into((ImageView) holder.binding.confirmButton);
    }

    // TEMPLATE_RATIOS is indexed by position, so a canvas topic can't have more templates than
    // that array has entries.
    if (holder.adapter.topic.getTopic().equals("Canvas")) {
      ((TextView) holder.binding.descriptionText).setText(AppConstants.TEMPLATE_RATIOS[position]);
      ((TextView) holder.binding.descriptionText).setVisibility(View.VISIBLE);
    } else {
      ((TextView) holder.binding.descriptionText).setVisibility(View.GONE);
    }
  }

  /** Shows the current topic's templates again, after the topic was swapped. */
  public final void reload() {
    // Rebinds every row, so sizes and images are recomputed from the new topic.
    notifyDataSetChanged();
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = ListUtils.inflate(parent, R.layout.card_template, parent, false);
    LinearLayout layout = (LinearLayout) itemView;
    // missingId follows the lookups (image first, then title) so the exception names the view that
    // was not found.
    int missingId = R.id.templateImage;
    ImageView image = (ImageView) androidx.activity.k_2.q(itemView, R.id.templateImage);
    if (image != null) {
      missingId = R.id.templateTitle;
      TextView title = (TextView) androidx.activity.k_2.q(itemView, R.id.templateTitle);
      if (title != null) {
        // The root layout is passed twice, as the binding root and as the card view that gets
        // sized and clicked.
        ProfileReportDoneBinding binding = new ProfileReportDoneBinding(layout, layout, image, title);
        return new TemplateViewHolder(binding);
      }
    }
    String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
    throw new NullPointerException(message);
  }

  public final class TemplateViewHolder extends RecyclerView.ViewHolder {

    public final TemplateAdapter adapter;
    public final ProfileReportDoneBinding binding;

    /**
     * Set in onBindViewHolder; TemplateClickListener reads its seq and Android layout from it.
     */
    public Template template;

    public TemplateViewHolder(ProfileReportDoneBinding binding) {
      super((LinearLayout) binding.rootView);
      this.adapter = TemplateAdapter.this;
      this.binding = binding;

      ((LinearLayout) binding.titleText).setOnClickListener(new TemplateClickListener(TemplateViewHolder.this));
    }
  }
}
