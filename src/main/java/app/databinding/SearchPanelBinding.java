/*
 * Holds the views of a search panel: an EditText with hint text and icon, a sliding-up panel,
 * history and result lists, and empty, count and status texts. A single constructor stores them in
 * final fields with no lookup or check of its own. The panel is the library SlidingUpPanelLayout,
 * not the app's ScrollSlidingUpPanelLayout that the editor binding uses.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class SearchPanelBinding {
    public final View headerDivider;
    public final FrameLayout headerFrame;
    public final FrameLayout footerFrame;
    public final TextView titleText;
    public final EditText searchInput;
    public final TextView hintText;
    public final ImageView searchIcon;
    public final View bodyDivider;
    public final FrameLayout searchField;
    public final SlidingUpPanelLayout slidingPanel;
    public final FrameLayout panelFrame;
    public final RecyclerView historyList;
    public final LinearLayout emptyLayout;
    public final RecyclerView resultList;
    public final TextView emptyText;
    public final TextView countText;
    public final TextView statusText;

    // The root layout is accepted but not kept.
    public SearchPanelBinding(LinearLayout rootLayout, View headerDivider, FrameLayout headerFrame,
                              FrameLayout footerFrame, TextView titleText, EditText searchInput, TextView hintText,
                              ImageView searchIcon, View bodyDivider, FrameLayout searchField,
                              SlidingUpPanelLayout slidingPanel, FrameLayout panelFrame, RecyclerView historyList,
                              LinearLayout emptyLayout, RecyclerView resultList, TextView emptyText,
                              TextView countText, TextView statusText) {
        // Only the views after rootLayout are stored, each in parameter order; with several
        // FrameLayout and TextView neighbours, a swapped argument still compiles and binds the
        // wrong view.
        this.headerDivider = headerDivider;
        this.headerFrame = headerFrame;
        this.footerFrame = footerFrame;
        this.titleText = titleText;
        this.searchInput = searchInput;
        this.hintText = hintText;
        this.searchIcon = searchIcon;
        this.bodyDivider = bodyDivider;
        this.searchField = searchField;
        this.slidingPanel = slidingPanel;
        this.panelFrame = panelFrame;
        // historyList and resultList are separate RecyclerView fields, so an adapter set on one
        // does not appear in the other.
        this.historyList = historyList;
        this.emptyLayout = emptyLayout;
        this.resultList = resultList;
        this.emptyText = emptyText;
        this.countText = countText;
        this.statusText = statusText;
    }
}
