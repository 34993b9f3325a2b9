package androidx.fragment.app;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.load.model.LazyHeaders;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.AssetListResponse;

import java.util.List;

import app.support.AppUtils;

/**
 * Project helpers: image request headers, dialog window parameters and asset paging.
 */
public final class AssetListHelper {

    private AssetListHelper() {
    }

    /** The image request headers: the session's access token, as the API calls send it. */
    public static LazyHeaders authHeaders(Context context, LazyHeaders.Builder builder) {
        String token = AppUtils.getToken(context);
        if (!token.isEmpty()) {
            builder.addHeader("x-lf-access-token", token);
        }
        return builder.build();
    }

    /** Fresh window parameters that the caller fills (copyFrom, width) and sets on the dialog. */
    public static WindowManager.LayoutParams windowParams(int flags, Window window) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags |= flags;
        return params;
    }

    /** Appends one page of assets from the reply to list. */
    public static void addAssets(AssetListResponse response, List<Asset> list) {
        if (response != null && response.getData() != null && response.getData().getAssets() != null) {
            list.addAll(response.getData().getAssets());
        }
    }
}
