package app.databinding;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of a layout that is one root around one list: card_discover_brands (root and
 * brandRecycler) and fragment_follow_list_recycler (rootView and recyclerView name the same two
 * views there).
 */
public final class BrandsBinding {
    public final ViewGroup root;
    public final ViewGroup rootView;
    public final RecyclerView brandRecycler;
    public final RecyclerView recyclerView;

    public BrandsBinding(ViewGroup root, RecyclerView recycler) {
        this.root = root;
        this.rootView = root;
        this.brandRecycler = recycler;
        this.recyclerView = recycler;
    }
}
