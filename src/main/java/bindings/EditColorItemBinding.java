package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;

/**
 * One binding class for four small layouts, told apart by type: 1 the asset list page
 * (fragment_asset_list: group tabs over an asset grid), 2 a group tab (card_group_tab),
 * 3 a notification time row (card_notification_time_text), 4 the templates screen
 * (fragment_templates: topic row over a template grid). Views are kept as Object, in three slots
 * after the root, under the names each layout's callers use.
 */
public final class EditColorItemBinding {
    public final int type;
    public final Object root;
    public final Object rootView;
    public final Object rootLayout;

    // type 1: asset list page
    public final Object groupRecyclerView;
    public final Object tabRecyclerView;
    public final Object assetRecyclerView;
    public final Object recyclerView;
    public final Object progressLayout;
    public final Object loadingLayout;
    // type 2: group tab
    public final Object tabLayout;
    public final Object itemLayout;
    public final Object underlineTitle;
    public final Object underlineText;
    public final Object plainTitle;
    public final Object titleText;
    // type 3: notification time row
    public final View layout;
    public final Object border;
    public final Object text;
    // type 4: templates screen
    public final Object loadingBar;
    public final Object templatesRecycler;
    public final Object topicRecycler;

    public EditColorItemBinding(Object root, Object first, Object second, Object third, int type) {
        this.type = type;
        this.root = root;
        this.rootView = root;
        this.rootLayout = root;
        this.groupRecyclerView = type == 1 ? first : null;
        this.tabRecyclerView = groupRecyclerView;
        this.assetRecyclerView = type == 1 ? second : null;
        this.recyclerView = assetRecyclerView;
        this.progressLayout = type == 1 ? third : null;
        this.loadingLayout = progressLayout;
        this.tabLayout = type == 2 ? first : null;
        this.itemLayout = tabLayout;
        this.underlineTitle = type == 2 ? second : null;
        this.underlineText = underlineTitle;
        this.plainTitle = type == 2 ? third : null;
        this.titleText = plainTitle;
        this.layout = type == 3 ? (View) first : null;
        this.border = type == 3 ? second : null;
        this.text = type == 3 ? third : null;
        this.loadingBar = type == 4 ? first : null;
        this.templatesRecycler = type == 4 ? second : null;
        this.topicRecycler = type == 4 ? third : null;
    }

    public View getRoot() {
        return (View) root;
    }

    /**
     * Inflates a group tab (type 2) when the parent is a list, as in an adapter's
     * onCreateViewHolder, and an asset list page (type 1) otherwise.
     */
    public static EditColorItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent instanceof RecyclerView) {
            View view = inflater.inflate(R.layout.card_group_tab, parent, false);
            return new EditColorItemBinding(view, view.findViewById(R.id.groupTabLayout),
                    view.findViewById(R.id.groupTabUnderlineTitle), view.findViewById(R.id.groupTabTitle), 2);
        }
        View view = inflater.inflate(R.layout.fragment_asset_list, parent, false);
        return new EditColorItemBinding(view, view.findViewById(R.id.assetListGroupRecycler),
                view.findViewById(R.id.assetListRecycler), view.findViewById(R.id.assetListLoading), 1);
    }
}
