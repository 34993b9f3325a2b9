package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.ui.view.CustomCropImageView;
import com.torvovio.line.android.contents.ui.view.ScrollSlidingUpPanelLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one reference per view of the media editor screen, with no separate root field. All fields
 * are final and set once by the constructor, so the binding cannot be repointed after
 * construction.
 */
public final class MediaEditorBinding {
    public final FrameLayout mainFrame;
    public final View mainDivider;
    public final LinearLayout panelLayout;
    public final LinearLayout topLayout;
    public final FrameLayout photoFrame;
    public final LinearLayout toolbarLayout;
    public final TextView toolbarTitle;
    /**
     * filterList and the nine other RecyclerView fields each need their own layout manager and
     * adapter, because a RecyclerView shows no items until both are set.
     */
    public final RecyclerView filterList;
    public final ImageView filterIcon;
    public final LinearLayout filterLayout;
    public final FrameLayout cropFrame;
    public final LinearLayout controlLayoutA;
    public final LinearLayout controlLayoutB;
    public final LinearLayout controlLayoutC;
    public final View controlDivider;
    /**
     * avatarPreview, stickerAvatarA and stickerAvatarB use the circle image view subclass, and
     * coverImage the makeramen rounded image view. Passing a plain ImageView for any of them will
     * not compile.
     */
    public final CircleImageView avatarPreview;
    public final LinearLayout sectionLayoutA;
    public final LinearLayout sectionLayoutB;
    public final TextView sectionTitle;
    public final LinearLayout sectionLayoutC;
    public final LinearLayout sectionLayoutD;
    public final RoundedImageView coverImage;
    public final TextView coverTitle;
    public final TextView coverSubtitle;
    /**
     * Kept under its exact type, so that class's own methods are reachable without a cast.
     */
    public final CustomCropImageView cropImage;
    /**
     * cropOverlay, mainDivider, controlDivider and resultDivider are typed as plain View, so any
     * view class fits there and callers must cast to reach anything more specific.
     */
    public final View cropOverlay;
    public final FrameLayout cropFrameB;
    public final LinearLayout adjustLayout;
    public final TextView adjustLabel;
    public final TextView adjustValue;
    public final LinearLayout toneLayout;
    public final TextView toneLabel;
    public final TextView toneValue;
    public final LinearLayout colorLayoutA;
    public final LinearLayout colorLayoutB;
    public final LinearLayout colorLayoutC;
    public final LinearLayout colorLayoutD;
    public final TextView colorLabel;
    public final LinearLayout effectLayoutA;
    public final LinearLayout effectLayoutB;
    public final ImageView effectIcon;
    public final LinearLayout effectLayoutC;
    public final LinearLayout effectLayoutD;
    /**
     * A SeekBar's progress runs from its min, 0 by default, up to its max, 100 by default.
     * volumeSlider follows the same rule.
     */
    public final SeekBar intensityBar;
    public final LinearLayout effectLayoutE;
    public final RecyclerView effectList;
    public final TextView effectTitle;
    public final TextView effectSubtitle;
    public final LinearLayout bottomLayout;
    public final TextView bottomLabel;
    public final ScrollSlidingUpPanelLayout slidingPanel;
    public final RecyclerView postList;
    public final LinearLayout postLayout;
    /**
     * pager and tabPager are both ViewPager2, and each shows pages only once it has been given an
     * adapter.
     */
    public final ViewPager2 pager;
    /**
     * captionInput and searchInput return an Editable from getText() that keeps changing as the
     * user types. Copy it with toString() before holding on to the text.
     */
    public final EditText captionInput;
    public final ImageView sendIcon;
    public final TextView sendLabel;
    public final FrameLayout textFrame;
    public final FrameLayout stickerFrame;
    public final TextView textLabel;
    public final RecyclerView stickerList;
    public final LinearLayout stickerLayoutA;
    public final LinearLayout stickerLayoutB;
    public final LinearLayout stickerLayoutC;
    public final LinearLayout stickerLayoutD;
    public final CircleImageView stickerAvatarA;
    public final LinearLayout stickerLayoutE;
    public final CircleImageView stickerAvatarB;
    public final LinearLayout stickerLayoutF;
    /**
     * A NestedScrollView accepts only one direct child, so content under scrollView or
     * resultScroll must sit inside a single container.
     */
    public final NestedScrollView scrollView;
    public final LinearLayout scrollLayoutA;
    public final TextView scrollTitle;
    public final LinearLayout scrollLayoutB;
    public final TextView scrollSubtitle;
    public final LinearLayout scrollLayoutC;
    public final SeekBar volumeSlider;
    public final TextView volumeLabel;
    public final ImageView volumeIcon;
    public final RecyclerView trackList;
    public final FrameLayout trackFrame;
    public final RecyclerView musicList;
    public final RecyclerView trackListB;
    public final RecyclerView trackListC;
    public final LinearLayout soundLayoutA;
    public final LinearLayout soundLayoutB;
    public final LinearLayout soundLayoutC;
    public final LinearLayout soundLayoutD;
    public final LinearLayout soundLayoutE;
    public final ViewPager2 tabPager;
    public final LinearLayout tabLayout;
    public final EditText searchInput;
    public final ImageView searchIcon;
    public final TextView searchLabel;
    public final FrameLayout searchFrame;
    public final FrameLayout searchFrameB;
    public final TextView searchCount;
    public final RecyclerView resultList;
    public final RecyclerView resultListB;
    public final NestedScrollView resultScroll;
    public final LinearLayout resultLayout;
    public final FrameLayout resultFrame;
    public final TextView resultTitle;
    public final ImageView resultIcon;
    public final ImageView resultFooterIcon;
    public final View resultDivider;
    public final TextView resultCount;
    public final FrameLayout resultFooterFrame;

    /**
     * Takes 107 views and stores each in the field of the same name, in the field-list order, with
     * no null checks. The JVM allows 255 parameter slots per method and one goes to this, so a
     * constructor like this can take at most 254 reference parameters; 254 - 107 leaves room for
     * 147 more. Long runs of same-typed parameters, such as trackList, musicList, trackListB and
     * trackListC, mean a swapped pair at a call site still compiles and binds the wrong view.
     */
    public MediaEditorBinding(FrameLayout mainFrame, View mainDivider, LinearLayout panelLayout, LinearLayout topLayout,
                              FrameLayout photoFrame, LinearLayout toolbarLayout, TextView toolbarTitle,
                              RecyclerView filterList, ImageView filterIcon, LinearLayout filterLayout,
                              FrameLayout cropFrame, LinearLayout controlLayoutA, LinearLayout controlLayoutB,
                              LinearLayout controlLayoutC, View controlDivider, CircleImageView avatarPreview,
                              LinearLayout sectionLayoutA, LinearLayout sectionLayoutB, TextView sectionTitle,
                              LinearLayout sectionLayoutC, LinearLayout sectionLayoutD, RoundedImageView coverImage,
                              TextView coverTitle, TextView coverSubtitle, CustomCropImageView cropImage,
                              View cropOverlay, FrameLayout cropFrameB, LinearLayout adjustLayout, TextView adjustLabel,
                              TextView adjustValue, LinearLayout toneLayout, TextView toneLabel, TextView toneValue,
                              LinearLayout colorLayoutA, LinearLayout colorLayoutB, LinearLayout colorLayoutC,
                              LinearLayout colorLayoutD, TextView colorLabel, LinearLayout effectLayoutA,
                              LinearLayout effectLayoutB, ImageView effectIcon, LinearLayout effectLayoutC,
                              LinearLayout effectLayoutD, SeekBar intensityBar, LinearLayout effectLayoutE,
                              RecyclerView effectList, TextView effectTitle, TextView effectSubtitle,
                              LinearLayout bottomLayout, TextView bottomLabel, ScrollSlidingUpPanelLayout slidingPanel,
                              RecyclerView postList, LinearLayout postLayout, ViewPager2 pager, EditText captionInput,
                              ImageView sendIcon, TextView sendLabel, FrameLayout textFrame, FrameLayout stickerFrame,
                              TextView textLabel, RecyclerView stickerList, LinearLayout stickerLayoutA,
                              LinearLayout stickerLayoutB, LinearLayout stickerLayoutC, LinearLayout stickerLayoutD,
                              CircleImageView stickerAvatarA, LinearLayout stickerLayoutE, CircleImageView stickerAvatarB,
                              LinearLayout stickerLayoutF, NestedScrollView scrollView, LinearLayout scrollLayoutA,
                              TextView scrollTitle, LinearLayout scrollLayoutB, TextView scrollSubtitle,
                              LinearLayout scrollLayoutC, SeekBar volumeSlider, TextView volumeLabel,
                              ImageView volumeIcon, RecyclerView trackList, FrameLayout trackFrame,
                              RecyclerView musicList, RecyclerView trackListB, RecyclerView trackListC,
                              LinearLayout soundLayoutA, LinearLayout soundLayoutB, LinearLayout soundLayoutC,
                              LinearLayout soundLayoutD, LinearLayout soundLayoutE, ViewPager2 tabPager,
                              LinearLayout tabLayout, EditText searchInput, ImageView searchIcon, TextView searchLabel,
                              FrameLayout searchFrame, FrameLayout searchFrameB, TextView searchCount,
                              RecyclerView resultList, RecyclerView resultListB, NestedScrollView resultScroll,
                              LinearLayout resultLayout, FrameLayout resultFrame, TextView resultTitle,
                              ImageView resultIcon, ImageView resultFooterIcon, View resultDivider, TextView resultCount,
                              FrameLayout resultFooterFrame) {
        this.mainFrame = mainFrame;
        this.mainDivider = mainDivider;
        this.panelLayout = panelLayout;
        this.topLayout = topLayout;
        this.photoFrame = photoFrame;
        this.toolbarLayout = toolbarLayout;
        this.toolbarTitle = toolbarTitle;
        this.filterList = filterList;
        this.filterIcon = filterIcon;
        this.filterLayout = filterLayout;
        this.cropFrame = cropFrame;
        this.controlLayoutA = controlLayoutA;
        this.controlLayoutB = controlLayoutB;
        this.controlLayoutC = controlLayoutC;
        this.controlDivider = controlDivider;
        this.avatarPreview = avatarPreview;
        this.sectionLayoutA = sectionLayoutA;
        this.sectionLayoutB = sectionLayoutB;
        this.sectionTitle = sectionTitle;
        this.sectionLayoutC = sectionLayoutC;
        this.sectionLayoutD = sectionLayoutD;
        this.coverImage = coverImage;
        this.coverTitle = coverTitle;
        this.coverSubtitle = coverSubtitle;
        this.cropImage = cropImage;
        this.cropOverlay = cropOverlay;
        this.cropFrameB = cropFrameB;
        this.adjustLayout = adjustLayout;
        this.adjustLabel = adjustLabel;
        this.adjustValue = adjustValue;
        this.toneLayout = toneLayout;
        this.toneLabel = toneLabel;
        this.toneValue = toneValue;
        this.colorLayoutA = colorLayoutA;
        this.colorLayoutB = colorLayoutB;
        this.colorLayoutC = colorLayoutC;
        this.colorLayoutD = colorLayoutD;
        this.colorLabel = colorLabel;
        this.effectLayoutA = effectLayoutA;
        this.effectLayoutB = effectLayoutB;
        this.effectIcon = effectIcon;
        this.effectLayoutC = effectLayoutC;
        this.effectLayoutD = effectLayoutD;
        this.intensityBar = intensityBar;
        this.effectLayoutE = effectLayoutE;
        this.effectList = effectList;
        this.effectTitle = effectTitle;
        this.effectSubtitle = effectSubtitle;
        this.bottomLayout = bottomLayout;
        this.bottomLabel = bottomLabel;
        this.slidingPanel = slidingPanel;
        this.postList = postList;
        this.postLayout = postLayout;
        this.pager = pager;
        this.captionInput = captionInput;
        this.sendIcon = sendIcon;
        this.sendLabel = sendLabel;
        this.textFrame = textFrame;
        this.stickerFrame = stickerFrame;
        this.textLabel = textLabel;
        this.stickerList = stickerList;
        this.stickerLayoutA = stickerLayoutA;
        this.stickerLayoutB = stickerLayoutB;
        this.stickerLayoutC = stickerLayoutC;
        this.stickerLayoutD = stickerLayoutD;
        this.stickerAvatarA = stickerAvatarA;
        this.stickerLayoutE = stickerLayoutE;
        this.stickerAvatarB = stickerAvatarB;
        this.stickerLayoutF = stickerLayoutF;
        this.scrollView = scrollView;
        this.scrollLayoutA = scrollLayoutA;
        this.scrollTitle = scrollTitle;
        this.scrollLayoutB = scrollLayoutB;
        this.scrollSubtitle = scrollSubtitle;
        this.scrollLayoutC = scrollLayoutC;
        this.volumeSlider = volumeSlider;
        this.volumeLabel = volumeLabel;
        this.volumeIcon = volumeIcon;
        this.trackList = trackList;
        this.trackFrame = trackFrame;
        this.musicList = musicList;
        this.trackListB = trackListB;
        this.trackListC = trackListC;
        this.soundLayoutA = soundLayoutA;
        this.soundLayoutB = soundLayoutB;
        this.soundLayoutC = soundLayoutC;
        this.soundLayoutD = soundLayoutD;
        this.soundLayoutE = soundLayoutE;
        this.tabPager = tabPager;
        this.tabLayout = tabLayout;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.searchLabel = searchLabel;
        this.searchFrame = searchFrame;
        this.searchFrameB = searchFrameB;
        this.searchCount = searchCount;
        this.resultList = resultList;
        this.resultListB = resultListB;
        this.resultScroll = resultScroll;
        this.resultLayout = resultLayout;
        this.resultFrame = resultFrame;
        this.resultTitle = resultTitle;
        this.resultIcon = resultIcon;
        this.resultFooterIcon = resultFooterIcon;
        this.resultDivider = resultDivider;
        this.resultCount = resultCount;
        this.resultFooterFrame = resultFooterFrame;
    }
}
