package adapters;

import android.view.View;
import android.widget.ImageView;
import app.support.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

/** Binding adapters of the survey layouts: visibility from a flag, an object-store image. */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /** Shown only for true; false or no value yet (null) hides it. */
    public static void setVisible(View view, Boolean visible) {
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    /** Loads the object-store image obsId with the access token; withToken false loads it plain. */
    public static void loadImage(ImageView view, Boolean withToken, String obsId) {
        if (obsId == null || obsId.isEmpty()) {
            return;
        }
        String url = AppUtils.buildObsUrl(view.getContext(), obsId);
        if (Boolean.FALSE.equals(withToken)) {
            Glide.with(view.getContext()).load(url).into(view);
            return;
        }
        LazyHeaders.Builder headers = new LazyHeaders.Builder();
        headers.addHeader("x-lf-access-token", AppUtils.getToken(view.getContext()));
        Glide.with(view.getContext()).load(new GlideUrl(url, headers.build())).into(view);
    }
}
