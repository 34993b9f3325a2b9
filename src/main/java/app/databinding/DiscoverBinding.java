package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding of fragment_discover (DiscoverFragment looks the views up and builds it). The
 * search pager's listeners know some views by a second name: searchInput is the search field,
 * clearButton its clear button, viewPager the search pager, accountsTabText and tagsTabText the
 * two tab labels and tabIndicator the bar under the selected tab.
 */
public final class DiscoverBinding {
    public final FrameLayout root;
    public final FrameLayout rootView;
    public final RecyclerView recycler;
    public final SwipeRefreshLayout swipeLayout;
    public final LinearLayout topLayout;
    public final TextView searchCancelBtn;
    public final EditText searchEditText;
    public final EditText searchInput;
    public final ImageView searchEditTextClearBtn;
    public final ImageView clearButton;
    public final LinearLayout searchLayout;
    public final ViewPager2 searchPager;
    public final ViewPager2 viewPager;
    public final TextView searchTabAccounts;
    public final TextView accountsTabText;
    public final View searchTabPadding;
    public final View tabIndicator;
    public final TextView searchTabTags;
    public final TextView tagsTabText;

    public DiscoverBinding(FrameLayout root, RecyclerView recycler, SwipeRefreshLayout swipeLayout,
                           LinearLayout topLayout, TextView searchCancelBtn, EditText searchEditText,
                           ImageView searchEditTextClearBtn, LinearLayout searchLayout, ViewPager2 searchPager,
                           TextView searchTabAccounts, View searchTabPadding, TextView searchTabTags) {
        this.root = root;
        this.rootView = root;
        this.recycler = recycler;
        this.swipeLayout = swipeLayout;
        this.topLayout = topLayout;
        this.searchCancelBtn = searchCancelBtn;
        this.searchEditText = searchEditText;
        this.searchInput = searchEditText;
        this.searchEditTextClearBtn = searchEditTextClearBtn;
        this.clearButton = searchEditTextClearBtn;
        this.searchLayout = searchLayout;
        this.searchPager = searchPager;
        this.viewPager = searchPager;
        this.searchTabAccounts = searchTabAccounts;
        this.accountsTabText = searchTabAccounts;
        this.searchTabPadding = searchTabPadding;
        this.tabIndicator = searchTabPadding;
        this.searchTabTags = searchTabTags;
        this.tagsTabText = searchTabTags;
    }
}
