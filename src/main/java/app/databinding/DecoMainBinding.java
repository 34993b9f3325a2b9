/*
 * Holds direct references to the views of one screen so callers can reach them without looking
 * them up again. The constructor takes every view as an argument and stores it in a final field of
 * the same name, with no lookup or null check, so a null argument just leaves that field null. It
 * then fills a second set of final fields from some of the same arguments, so several names share
 * one view object and a change made through one name shows through the others. No field is
 * reassigned after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.ui.view.CustomizedEditText;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class DecoMainBinding {

    /**
     * The outermost frame; the constructor also stores it as rootView.
     */
    public final FrameLayout frameRoot;

    public final ImageView headerIcon;

    public final View headerDivider;

    /**
     * Also reachable as panelLayout and editToolbar, which are the same object.
     */
    public final FrameLayout contentFrame;

    public final RecyclerView feedRecycler;

    public final ImageView bannerIcon;

    /**
     * Same pager object as viewPager.
     */
    public final ViewPager2 mainPager;

    public final LinearLayout topBar;

    /**
     * Stored again as filterIcon, which keeps the RecyclerView type.
     */
    public final RecyclerView tabRecycler;

    public final ImageView avatarImage;

    /**
     * Shared with cropFrame and editMenu, so a layout change made through either alias applies to
     * this view.
     */
    public final ConstraintLayout coordinatorRoot;

    /**
     * Also held as dragGuide.
     */
    public final FrameLayout sheetFrame;

    public final View sheetDivider;

    public final FrameLayout panelFrame;

    public final TextView panelTitle;

    public final LinearLayout panelBar;

    public final TextView panelSubtitle;

    public final FrameLayout footerFrame;

    public final LinearLayout footerBar;

    /**
     * Also held as sectionLayoutC.
     */
    public final SlidingUpPanelLayout slidingPanel;

    public final RecyclerView listRecycler;

    public final RecyclerView gridRecycler;

    public final ImageView closeIcon;

    /**
     * Also held as groupDefaultView, while groupActiveView points at storyBar instead.
     */
    public final LinearLayout leftBar;

    public final LinearLayout rightBar;

    /**
     * Backs both stickerPager and firstGroupPager, so paging through either one moves this pager
     * too.
     */
    public final ViewPager2 storyPager;

    /**
     * Backs relatedLayout and groupActiveView.
     */
    public final LinearLayout storyBar;

    /**
     * Held again as secondGroupPager.
     */
    public final ViewPager2 picturePager;

    /**
     * Plain EditText stored again as adjustLabel.
     */
    public final EditText searchInput;

    public final TextView searchHint;

    public final ImageView searchIcon;

    public final FrameLayout searchFrame;

    public final FrameLayout searchClearFrame;

    /**
     * Also held as colorLayoutA.
     */
    public final FrameLayout searchBackFrame;

    public final TextView searchLabel;

    /**
     * Also held as colorLayoutC.
     */
    public final RecyclerView suggestionRecycler;

    /**
     * The one text field behind textInput, textPreview, colorPicker and groups. Text set through
     * any of the four reads back through the others: setting "Hi" on textInput makes
     * textPreview.getText() return "Hi".
     */
    public final CustomizedEditText messageInput;

    public final View messageDivider;

    /**
     * Also held as textAlignButton.
     */
    public final ImageView sendIcon;

    public final View toolbarDivider;

    public final ImageView attachIcon;

    public final RecyclerView emojiRecycler;

    public final View emojiDivider;

    /**
     * Also held as emojiIcon, still typed as TextView.
     */
    public final TextView emojiLabel;

    /**
     * Backs both effectLayoutE and textEditLayout.
     */
    public final ConstraintLayout emojiLayout;

    public final LinearLayout emojiBar;

    public final ImageView stickerIcon;

    /**
     * Also held as textStyleButton.
     */
    public final ImageView micIcon;

    /**
     * Frames A, B and C are held again as trashcan, trashcanActivated and trashcanDeactivated, and
     * frame D as bottomPanel.
     */
    public final FrameLayout bottomFrameA;

    public final FrameLayout bottomFrameB;

    public final FrameLayout bottomFrameC;

    public final FrameLayout bottomFrameD;

    public final View overlayDivider;

    public final TextView overlayLabel;

    /**
     * Also held as commentLayout.
     */
    public final FrameLayout overlayFrame;

    public final View overlayBackground;

    /**
     * Backs both backgroundView and stickerContainer, so views added through stickerContainer
     * become children of this frame.
     */
    public final FrameLayout overlayContainer;


    /**
     * The same views under the names the editor's listeners and sticker views use (EditActivity's
     * layout, activity_edit): set from the fields above in the constructor.
     */
    public final EditText adjustLabel;
    /**
     * A FrameLayout, not the overlayBackground View: it points at overlayContainer.
     */
    public final FrameLayout backgroundView;
    public final FrameLayout colorLayoutA;
    public final RecyclerView colorLayoutC;
    public final FrameLayout commentLayout;
    public final ConstraintLayout cropFrame;
    public final FrameLayout panelLayout;
    public final ConstraintLayout effectLayoutE;
    public final RecyclerView filterIcon;
    public final LinearLayout filterList;
    public final SlidingUpPanelLayout sectionLayoutC;
    public final LinearLayout relatedLayout;
    public final ViewPager2 stickerPager;
    public final ViewPager2 viewPager;
    public final ViewPager2 firstGroupPager;
    public final ViewPager2 secondGroupPager;
    public final ImageView textAlignButton;
    /**
     * textInput, textPreview, colorPicker and groups are four names for messageInput.
     */
    public final CustomizedEditText textInput;
    public final CustomizedEditText textPreview;
    public final ImageView textStyleButton;
    public final ConstraintLayout textEditLayout;
    public final ConstraintLayout editMenu;
    public final FrameLayout editToolbar;
    public final FrameLayout bottomPanel;
    public final FrameLayout dragGuide;
    public final FrameLayout trashcan;
    public final FrameLayout trashcanActivated;
    public final FrameLayout trashcanDeactivated;
    public final LinearLayout groupDefaultView;
    public final LinearLayout groupActiveView;
    public final FrameLayout stickerContainer;
    public final TextView emojiIcon;
    public final CustomizedEditText colorPicker;
    public final CustomizedEditText groups;
    public final FrameLayout rootView;

    /**
     * Stores its arguments without checks. Many parameters share a type such as FrameLayout or
     * RecyclerView, so passing two of them in the wrong order compiles and silently swaps those
     * fields.
     */
    public DecoMainBinding(
            FrameLayout frameRoot,
            ImageView headerIcon,
            View headerDivider,
            FrameLayout contentFrame,
            RecyclerView feedRecycler,
            ImageView bannerIcon,
            ViewPager2 mainPager,
            LinearLayout topBar,
            RecyclerView tabRecycler,
            ImageView avatarImage,
            ConstraintLayout coordinatorRoot,
            FrameLayout sheetFrame,
            View sheetDivider,
            FrameLayout panelFrame,
            TextView panelTitle,
            LinearLayout panelBar,
            TextView panelSubtitle,
            FrameLayout footerFrame,
            LinearLayout footerBar,
            SlidingUpPanelLayout slidingPanel,
            RecyclerView listRecycler,
            RecyclerView gridRecycler,
            ImageView closeIcon,
            LinearLayout leftBar,
            LinearLayout rightBar,
            ViewPager2 storyPager,
            LinearLayout storyBar,
            ViewPager2 picturePager,
            EditText searchInput,
            TextView searchHint,
            ImageView searchIcon,
            FrameLayout searchFrame,
            FrameLayout searchClearFrame,
            FrameLayout searchBackFrame,
            TextView searchLabel,
            RecyclerView suggestionRecycler,
            CustomizedEditText messageInput,
            View messageDivider,
            ImageView sendIcon,
            View toolbarDivider,
            ImageView attachIcon,
            RecyclerView emojiRecycler,
            View emojiDivider,
            TextView emojiLabel,
            ConstraintLayout emojiLayout,
            LinearLayout emojiBar,
            ImageView stickerIcon,
            ImageView micIcon,
            FrameLayout bottomFrameA,
            FrameLayout bottomFrameB,
            FrameLayout bottomFrameC,
            FrameLayout bottomFrameD,
            View overlayDivider,
            TextView overlayLabel,
            FrameLayout overlayFrame,
            View overlayBackground,
            FrameLayout overlayContainer
    ) {
        this.frameRoot = frameRoot;
        this.headerIcon = headerIcon;
        this.headerDivider = headerDivider;
        this.contentFrame = contentFrame;
        this.feedRecycler = feedRecycler;
        this.bannerIcon = bannerIcon;
        this.mainPager = mainPager;
        this.topBar = topBar;
        this.tabRecycler = tabRecycler;
        this.avatarImage = avatarImage;
        this.coordinatorRoot = coordinatorRoot;
        this.sheetFrame = sheetFrame;
        this.sheetDivider = sheetDivider;
        this.panelFrame = panelFrame;
        this.panelTitle = panelTitle;
        this.panelBar = panelBar;
        this.panelSubtitle = panelSubtitle;
        this.footerFrame = footerFrame;
        this.footerBar = footerBar;
        this.slidingPanel = slidingPanel;
        this.listRecycler = listRecycler;
        this.gridRecycler = gridRecycler;
        this.closeIcon = closeIcon;
        this.leftBar = leftBar;
        this.rightBar = rightBar;
        this.storyPager = storyPager;
        this.storyBar = storyBar;
        this.picturePager = picturePager;
        this.searchInput = searchInput;
        this.searchHint = searchHint;
        this.searchIcon = searchIcon;
        this.searchFrame = searchFrame;
        this.searchClearFrame = searchClearFrame;
        this.searchBackFrame = searchBackFrame;
        this.searchLabel = searchLabel;
        this.suggestionRecycler = suggestionRecycler;
        this.messageInput = messageInput;
        this.messageDivider = messageDivider;
        this.sendIcon = sendIcon;
        this.toolbarDivider = toolbarDivider;
        this.attachIcon = attachIcon;
        this.emojiRecycler = emojiRecycler;
        this.emojiDivider = emojiDivider;
        this.emojiLabel = emojiLabel;
        this.emojiLayout = emojiLayout;
        this.emojiBar = emojiBar;
        this.stickerIcon = stickerIcon;
        this.micIcon = micIcon;
        this.bottomFrameA = bottomFrameA;
        this.bottomFrameB = bottomFrameB;
        this.bottomFrameC = bottomFrameC;
        this.bottomFrameD = bottomFrameD;
        this.overlayDivider = overlayDivider;
        this.overlayLabel = overlayLabel;
        this.overlayFrame = overlayFrame;
        this.overlayBackground = overlayBackground;
        this.overlayContainer = overlayContainer;
        // The alias block reads the parameters rather than the fields above, so it gives the same
        // result whether it runs before or after them.
        this.adjustLabel = searchInput;
        this.backgroundView = overlayContainer;
        this.colorLayoutA = searchBackFrame;
        this.colorLayoutC = suggestionRecycler;
        this.commentLayout = overlayFrame;
        this.cropFrame = coordinatorRoot;
        this.panelLayout = contentFrame;
        this.effectLayoutE = emojiLayout;
        this.filterIcon = tabRecycler;
        this.filterList = topBar;
        this.sectionLayoutC = slidingPanel;
        this.relatedLayout = storyBar;
        this.stickerPager = storyPager;
        this.viewPager = mainPager;
        // firstGroupPager and stickerPager both take storyPager.
        this.firstGroupPager = storyPager;
        this.secondGroupPager = picturePager;
        this.textAlignButton = sendIcon;
        this.textInput = messageInput;
        this.textPreview = messageInput;
        this.textStyleButton = micIcon;
        this.textEditLayout = emojiLayout;
        this.editMenu = coordinatorRoot;
        this.editToolbar = contentFrame;
        this.bottomPanel = bottomFrameD;
        this.dragGuide = sheetFrame;
        this.trashcan = bottomFrameA;
        this.trashcanActivated = bottomFrameB;
        this.trashcanDeactivated = bottomFrameC;
        this.groupDefaultView = leftBar;
        this.groupActiveView = storyBar;
        this.stickerContainer = overlayContainer;
        this.emojiIcon = emojiLabel;
        this.colorPicker = messageInput;
        this.groups = messageInput;
        // Same frame as frameRoot; the binding keeps no other root.
        this.rootView = frameRoot;
    }
}
