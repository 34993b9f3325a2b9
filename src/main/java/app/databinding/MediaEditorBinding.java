/*
 * Holds every view of activity_template_edit, the template editor screen, for direct field access.
 * inflate inflates the layout with no parent and looks each view up by id with findViewById. It
 * passes the results, in parameter order, to the constructor, which stores them in final fields,
 * and then fills a second set of public, non-final fields on the new object. Several fields are
 * aliases of one view: slidingPanel under three more names, captionInput under two, pager as
 * stickerPager and illustrationGrid as trackList. No lookup is checked for null, so an id absent
 * from the layout leaves its field null instead of failing.
 */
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
 * A plain holder: it neither creates listeners nor configures any view, and after inflate returns
 * its fields change only when a caller writes the non-final ones.
 */
public final class MediaEditorBinding {
    /**
     * Like every final field through resultFooterFrame, set once by the constructor from the
     * argument of the same name; after inflate it is null only when the layout has no view with
     * the id inflate looks it up by.
     */
    public final FrameLayout mainFrame;
    public final View mainDivider;
    public final LinearLayout panelLayout;
    public final LinearLayout topLayout;
    public final FrameLayout photoFrame;
    public final LinearLayout toolbarLayout;
    public final TextView toolbarTitle;
    public final RecyclerView filterList;
    public final ImageView filterIcon;
    public final LinearLayout filterLayout;
    public final FrameLayout cropFrame;
    public final LinearLayout controlLayoutA;
    public final LinearLayout controlLayoutB;
    public final LinearLayout controlLayoutC;
    public final View controlDivider;
    /**
     * inflate's cast needs the view at this id to be a CircleImageView or a subclass; any other
     * class throws ClassCastException while the binding is built, before any field can be read.
     */
    public final CircleImageView avatarPreview;
    public final LinearLayout sectionLayoutA;
    public final LinearLayout sectionLayoutB;
    public final TextView sectionTitle;
    public final LinearLayout sectionLayoutC;
    public final LinearLayout sectionLayoutD;
    /**
     * The same rule holds for this RoundedImageView and for the CustomCropImageView in cropImage:
     * the layout must declare exactly these classes, or a subclass, at their ids.
     */
    public final RoundedImageView coverImage;
    public final TextView coverTitle;
    public final TextView coverSubtitle;
    public final CustomCropImageView cropImage;
    public final View cropOverlay;
    /**
     * cropFrame and cropFrameB come from two different ids, so they are distinct FrameLayouts
     * whenever both exist.
     */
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
    public final SeekBar intensityBar;
    public final LinearLayout effectLayoutE;
    public final RecyclerView effectList;
    public final TextView effectTitle;
    public final TextView effectSubtitle;
    public final LinearLayout bottomLayout;
    public final TextView bottomLabel;
    /**
     * One ScrollSlidingUpPanelLayout known by four field names: inflate copies it into
     * slidingLayout, editView and templateEditView. A listener or panel state set through any of
     * the four is therefore seen through all of them.
     */
    public final ScrollSlidingUpPanelLayout slidingPanel;
    public final RecyclerView postList;
    public final LinearLayout postLayout;
    /**
     * The sticker group pages; inflate copies this same ViewPager2 into stickerPager, so an
     * adapter set through either name replaces the adapter seen through both.
     */
    public final ViewPager2 pager;
    /**
     * The single EditText behind captionInput, searchEditText and textSearchInput. Its text is
     * shared, and a TextWatcher or editor-action listener added under one name fires for typing
     * under any of them.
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
     * scrollView and toolScrollView come from different ids, so they are two separate
     * NestedScrollViews; scrolling or hiding one leaves the other as it is.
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
    /**
     * Filled from the illustrationGrid id, not from an id of its own name, so after inflate
     * trackList and illustrationGrid hold the same RecyclerView. trackListB and trackListC come
     * from their own ids and are different views.
     */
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
    /**
     * A ViewPager2 separate from pager (and so from stickerPager), and also from templatePager,
     * colorList and patternList, each of which inflate binds by its own id.
     */
    public final ViewPager2 tabPager;
    public final LinearLayout tabLayout;
    /**
     * Its own EditText from its own id; it is not captionInput, so it is not searchEditText or
     * textSearchInput either, whatever those names suggest.
     */
    public final EditText searchInput;
    public final ImageView searchIcon;
    public final TextView searchLabel;
    public final FrameLayout searchFrame;
    public final FrameLayout searchFrameB;
    public final TextView searchCount;
    public final RecyclerView resultList;
    /**
     * resultList and resultListB are two RecyclerViews from two ids, and both differ from
     * searchResultList, which inflate binds later.
     */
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
     * Stores each argument and checks none, so a null argument becomes a null field. Parameter
     * order is the only link between inflate's lookups and the fields, and many neighbours share a
     * type. Swapping, say, controlLayoutA and controlLayoutB in the call still compiles and runs,
     * but binds each field to the other's view.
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
        // Only assignments: the fields declared after this constructor are not touched and stay
        // null unless inflate or a caller sets them.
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
        // Holds whatever was passed as trackList; inflate passes the view it finds at the
        // illustrationGrid id.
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

    // ---- views of activity_template_edit the template editor reads beyond the constructor's
    public ScrollSlidingUpPanelLayout slidingLayout, editView, templateEditView;
    /**
     * Non-final, like every field declared from here on, because inflate sets them after
     * construction; a binding built by calling the constructor directly has them all null. This
     * one is bound by the patternCountText id, so it is the same TextView as patternCountText.
     */
    public TextView assetCountText;
    public FrameLayout cancelFrame;
    public TextView cancelLabel;
    public LinearLayout categoryLayout;
    /**
     * colorList, patternList, stickerPager and templatePager are ViewPager2 fields; inflate's
     * casts need that class at each of their ids.
     */
    public ViewPager2 colorList;
    public LinearLayout colorToolLayout;
    public View emptyView;
    public View fadeView;
    /**
     * Cast to LinearLayout in inflate, so the layout must give this id a LinearLayout; a
     * FrameLayout there throws ClassCastException.
     */
    public LinearLayout footerFrame;
    public LinearLayout groupToolLayout;
    public View hintView;
    /**
     * The same RecyclerView as the final trackList field, since both are looked up by this id;
     * both are null together when the layout lacks it.
     */
    public RecyclerView illustrationGrid;
    public RecyclerView layerRecyclerView;
    public LinearLayout layerToolLayout;
    public View loadingOverlay;
    public TextView patternCountText;
    public View patternEmptyView;
    public ViewPager2 patternList;
    public View placeholderView;
    public LinearLayout scaleLayout;
    /**
     * scaleSeekBar and textSizeSeekBar each come from their own id, apart from intensityBar and
     * volumeSlider, so the editor has four separate SeekBars, each with its own progress and
     * listener.
     */
    public SeekBar scaleSeekBar;
    /**
     * Not bound by id: inflate copies captionInput into it, so this field, textSearchInput and
     * captionInput are one EditText.
     */
    public EditText searchEditText;
    public LinearLayout searchResultLayout;
    public RecyclerView searchResultList;
    public RecyclerView soundList;
    /**
     * A copy of pager set by inflate; it has no id of its own.
     */
    public ViewPager2 stickerPager;
    public ViewPager2 templatePager;
    public EditText textSearchInput;
    public SeekBar textSizeSeekBar;
    public RecyclerView thumbList;
    public LinearLayout toolLayout;
    public NestedScrollView toolScrollView;
    /**
     * An ImageView, while every other field named as a button is a TextView; each cast in inflate
     * must match the class the layout gives that id.
     */
    public ImageView uploadButton;
    public LinearLayout headerLayout;
    public TextView closeButton;
    public TextView saveButton;
    public FrameLayout uploadFrame;
    public TextView uploadLabel;
    public TextView addTextButton;
    public TextView addStickerButton;
    public TextView addPatternButton;
    public TextView backgroundButton;
    /** The background menu's button that opens the illustrations (illustrationGrid). */
    public TextView illustrationButton;
    public TextView flipButton;
    public TextView rotateButton;
    /** The image layer's tool that crops its picture into the background. */
    public TextView cropButton;
    public TextView eraseButton;
    public TextView duplicateButton;
    public TextView deleteButton;
    /**
     * Bound from its own id; patternReplaceButton is a different id and a different view, so a
     * listener on one does not reach the other.
     */
    public TextView replaceButton;
    /** The pattern tools' button that reopens the pattern panel. */
    public TextView patternReplaceButton;
    public TextView editTextButton;
    public TextView textColorButton;
    public TextView alignButton;
    /** The text tools: centre alignment, fonts, text background colour, delete; the sticker tools' delete. */
    public TextView alignCenterButton, fontButton, textBgColorButton, textDeleteButton, stickerDeleteButton;
    /** The Done of the text panel (scrollView) and of the font panel (toneLayout). */
    public TextView textDoneButton, fontDoneButton;
    /** The Done of the palette (effectList), of the sticker group pages (pager) and of the pattern panel. */
    public TextView paletteDoneButton, stickerDoneButton, patternDoneButton;
    /**
     * Set last in inflate; like the rest of this group it is null before that, and stays null
     * afterwards if the id is absent.
     */
    public LinearLayout textToolLayout;

    /** Inflates activity_template_edit (the template editor) and binds every view by its id. */
    public static MediaEditorBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back detached, and its own
        // layout_ attributes yield no LayoutParams, because no parent is there to build them.
        View root = inflater.inflate(com.torvovio.line.android.contents.R.layout.activity_template_edit, null, false);
        // Every argument is a fresh findViewById on root, which searches root and all its
        // descendants and returns null for an absent id. Casting null succeeds, so an absent view
        // shows up only later as a null field. A view of the wrong class, though, throws
        // ClassCastException right here, and no binding is returned.
        MediaEditorBinding b = new MediaEditorBinding(
                (FrameLayout) root.findViewById(com.torvovio.line.android.contents.R.id.mainFrame),
                root.findViewById(com.torvovio.line.android.contents.R.id.mainDivider),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.panelLayout),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.topLayout),
                (FrameLayout) root.findViewById(com.torvovio.line.android.contents.R.id.photoFrame),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.toolbarLayout),
                (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.toolbarTitle),
                (RecyclerView) root.findViewById(com.torvovio.line.android.contents.R.id.filterList),
                (ImageView) root.findViewById(com.torvovio.line.android.contents.R.id.filterIcon),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.filterLayout),
                (FrameLayout) root.findViewById(com.torvovio.line.android.contents.R.id.cropFrame),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.controlLayoutA),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.controlLayoutB),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.controlLayoutC),
                root.findViewById(com.torvovio.line.android.contents.R.id.controlDivider),
                (CircleImageView) root.findViewById(com.torvovio.line.android.contents.R.id.avatarPreview),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.sectionLayoutA),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.sectionLayoutB),
                (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.sectionTitle),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.sectionLayoutC),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.sectionLayoutD),
                (RoundedImageView) root.findViewById(com.torvovio.line.android.contents.R.id.coverImage),
                (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.coverTitle),
                (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.coverSubtitle),
                (CustomCropImageView) root.findViewById(com.torvovio.line.android.contents.R.id.cropImage),
                root.findViewById(com.torvovio.line.android.contents.R.id.cropOverlay),
                (FrameLayout) root.findViewById(com.torvovio.line.android.contents.R.id.cropFrameB),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.adjustLayout),
                (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.adjustLabel),
                (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.adjustValue),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.toneLayout),
                (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.toneLabel),
                (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.toneValue),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.colorLayoutA),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.colorLayoutB),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.colorLayoutC),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.colorLayoutD),
                (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.colorLabel),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.effectLayoutA),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.effectLayoutB),
                (ImageView) root.findViewById(com.torvovio.line.android.contents.R.id.effectIcon),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.effectLayoutC),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.effectLayoutD),
                (SeekBar) root.findViewById(com.torvovio.line.android.contents.R.id.intensityBar),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.effectLayoutE),
                (RecyclerView) root.findViewById(com.torvovio.line.android.contents.R.id.effectList),
                (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.effectTitle),
                (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.effectSubtitle),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.bottomLayout),
                (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.bottomLabel),
                (ScrollSlidingUpPanelLayout) root.findViewById(com.torvovio.line.android.contents.R.id.slidingPanel),
                (RecyclerView) root.findViewById(com.torvovio.line.android.contents.R.id.postList),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.postLayout),
                (ViewPager2) root.findViewById(com.torvovio.line.android.contents.R.id.pager),
                (EditText) root.findViewById(com.torvovio.line.android.contents.R.id.captionInput),
                (ImageView) root.findViewById(com.torvovio.line.android.contents.R.id.sendIcon),
                (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.sendLabel),
                (FrameLayout) root.findViewById(com.torvovio.line.android.contents.R.id.textFrame),
                (FrameLayout) root.findViewById(com.torvovio.line.android.contents.R.id.stickerFrame),
                (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.textLabel),
                (RecyclerView) root.findViewById(com.torvovio.line.android.contents.R.id.stickerList),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.stickerLayoutA),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.stickerLayoutB),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.stickerLayoutC),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.stickerLayoutD),
                (CircleImageView) root.findViewById(com.torvovio.line.android.contents.R.id.stickerAvatarA),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.stickerLayoutE),
                (CircleImageView) root.findViewById(com.torvovio.line.android.contents.R.id.stickerAvatarB),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.stickerLayoutF),
                (NestedScrollView) root.findViewById(com.torvovio.line.android.contents.R.id.scrollView),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.scrollLayoutA),
                (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.scrollTitle),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.scrollLayoutB),
                (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.scrollSubtitle),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.scrollLayoutC),
                (SeekBar) root.findViewById(com.torvovio.line.android.contents.R.id.volumeSlider),
                (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.volumeLabel),
                (ImageView) root.findViewById(com.torvovio.line.android.contents.R.id.volumeIcon),
                // the illustrations, which their paging listener reads as trackList
                (RecyclerView) root.findViewById(com.torvovio.line.android.contents.R.id.illustrationGrid),
                (FrameLayout) root.findViewById(com.torvovio.line.android.contents.R.id.trackFrame),
                (RecyclerView) root.findViewById(com.torvovio.line.android.contents.R.id.musicList),
                (RecyclerView) root.findViewById(com.torvovio.line.android.contents.R.id.trackListB),
                (RecyclerView) root.findViewById(com.torvovio.line.android.contents.R.id.trackListC),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.soundLayoutA),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.soundLayoutB),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.soundLayoutC),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.soundLayoutD),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.soundLayoutE),
                (ViewPager2) root.findViewById(com.torvovio.line.android.contents.R.id.tabPager),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.tabLayout),
                (EditText) root.findViewById(com.torvovio.line.android.contents.R.id.searchInput),
                (ImageView) root.findViewById(com.torvovio.line.android.contents.R.id.searchIcon),
                (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.searchLabel),
                (FrameLayout) root.findViewById(com.torvovio.line.android.contents.R.id.searchFrame),
                (FrameLayout) root.findViewById(com.torvovio.line.android.contents.R.id.searchFrameB),
                (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.searchCount),
                (RecyclerView) root.findViewById(com.torvovio.line.android.contents.R.id.resultList),
                (RecyclerView) root.findViewById(com.torvovio.line.android.contents.R.id.resultListB),
                (NestedScrollView) root.findViewById(com.torvovio.line.android.contents.R.id.resultScroll),
                (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.resultLayout),
                (FrameLayout) root.findViewById(com.torvovio.line.android.contents.R.id.resultFrame),
                (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.resultTitle),
                (ImageView) root.findViewById(com.torvovio.line.android.contents.R.id.resultIcon),
                (ImageView) root.findViewById(com.torvovio.line.android.contents.R.id.resultFooterIcon),
                root.findViewById(com.torvovio.line.android.contents.R.id.resultDivider),
                (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.resultCount),
                (FrameLayout) root.findViewById(com.torvovio.line.android.contents.R.id.resultFooterFrame));
        // slidingPanel under three more names, assigned here because these fields are not final;
        // all four are null together if the panel id is absent.
        b.slidingLayout = b.slidingPanel;
        b.editView = b.slidingPanel;
        b.templateEditView = b.slidingPanel;
        // the pattern panel's count of picked assets, under the name the remove listener uses
        b.assetCountText = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.patternCountText);
        // Each lookup from here depends only on root, so these statements can be reordered freely;
        // the copies from captionInput and pager need only the constructor to have run, and it
        // has.
        b.cancelFrame = (FrameLayout) root.findViewById(com.torvovio.line.android.contents.R.id.cancelFrame);
        b.cancelLabel = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.cancelLabel);
        b.categoryLayout = (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.categoryLayout);
        b.colorList = (ViewPager2) root.findViewById(com.torvovio.line.android.contents.R.id.colorList);
        b.colorToolLayout = (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.colorToolLayout);
        b.emptyView = root.findViewById(com.torvovio.line.android.contents.R.id.emptyView);
        b.fadeView = root.findViewById(com.torvovio.line.android.contents.R.id.fadeView);
        b.footerFrame = (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.footerFrame);
        b.groupToolLayout = (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.groupToolLayout);
        b.hintView = root.findViewById(com.torvovio.line.android.contents.R.id.hintView);
        // Repeats the lookup made for the constructor's trackList argument, so b.illustrationGrid
        // == b.trackList holds after inflate whenever the id exists.
        b.illustrationGrid = (RecyclerView) root.findViewById(com.torvovio.line.android.contents.R.id.illustrationGrid);
        b.layerRecyclerView = (RecyclerView) root.findViewById(com.torvovio.line.android.contents.R.id.layerRecyclerView);
        b.layerToolLayout = (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.layerToolLayout);
        b.loadingOverlay = root.findViewById(com.torvovio.line.android.contents.R.id.loadingOverlay);
        // The same id as assetCountText above, so text set through either field changes the one
        // view both hold.
        b.patternCountText = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.patternCountText);
        b.patternEmptyView = root.findViewById(com.torvovio.line.android.contents.R.id.patternEmptyView);
        b.patternList = (ViewPager2) root.findViewById(com.torvovio.line.android.contents.R.id.patternList);
        b.placeholderView = root.findViewById(com.torvovio.line.android.contents.R.id.placeholderView);
        b.scaleLayout = (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.scaleLayout);
        b.scaleSeekBar = (SeekBar) root.findViewById(com.torvovio.line.android.contents.R.id.scaleSeekBar);
        // the caption search field, under the names its result callback and editor-action listener use
        b.searchEditText = b.captionInput;
        // searchResultLayout and searchResultList come from ids separate from the constructor's
        // resultLayout and resultList, so they are different views.
        b.searchResultLayout = (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.searchResultLayout);
        b.searchResultList = (RecyclerView) root.findViewById(com.torvovio.line.android.contents.R.id.searchResultList);
        b.soundList = (RecyclerView) root.findViewById(com.torvovio.line.android.contents.R.id.soundList);
        // the sticker group pages: one pager, which the activity fills and its page listener reads
        b.stickerPager = b.pager;
        // templatePager is looked up by its own id, unlike stickerPager just above, which reuses
        // pager.
        b.templatePager = (ViewPager2) root.findViewById(com.torvovio.line.android.contents.R.id.templatePager);
        b.textSearchInput = b.captionInput;
        b.textSizeSeekBar = (SeekBar) root.findViewById(com.torvovio.line.android.contents.R.id.textSizeSeekBar);
        b.thumbList = (RecyclerView) root.findViewById(com.torvovio.line.android.contents.R.id.thumbList);
        b.toolLayout = (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.toolLayout);
        b.toolScrollView = (NestedScrollView) root.findViewById(com.torvovio.line.android.contents.R.id.toolScrollView);
        // Cast to ImageView; this cast and the FrameLayout and LinearLayout casts nearby must
        // match the layout's classes, or inflate throws before returning.
        b.uploadButton = (ImageView) root.findViewById(com.torvovio.line.android.contents.R.id.uploadButton);
        b.headerLayout = (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.headerLayout);
        b.closeButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.closeButton);
        b.saveButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.saveButton);
        b.uploadFrame = (FrameLayout) root.findViewById(com.torvovio.line.android.contents.R.id.uploadFrame);
        b.uploadLabel = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.uploadLabel);
        // The add-text, add-sticker and add-pattern buttons are three lookups of three ids;
        // linking their clicks to the panels they open is left to the code that holds this
        // binding.
        b.addTextButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.addTextButton);
        b.addStickerButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.addStickerButton);
        b.addPatternButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.addPatternButton);
        b.backgroundButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.backgroundButton);
        b.illustrationButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.illustrationButton);
        b.flipButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.flipButton);
        b.rotateButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.rotateButton);
        b.cropButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.cropButton);
        b.eraseButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.eraseButton);
        b.duplicateButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.duplicateButton);
        b.deleteButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.deleteButton);
        b.replaceButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.replaceButton);
        b.patternReplaceButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.patternReplaceButton);
        b.editTextButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.editTextButton);
        b.textColorButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.textColorButton);
        b.alignButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.alignButton);
        // Bound from its own id, separate from alignButton, so the two can be shown, hidden or
        // listened to independently.
        b.alignCenterButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.alignCenterButton);
        b.fontButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.fontButton);
        b.textBgColorButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.textBgColorButton);
        b.textDeleteButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.textDeleteButton);
        b.stickerDeleteButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.stickerDeleteButton);
        // The five Done buttons are separate views, each from its own id, so a click listener has
        // to be set on each one; a listener on textDoneButton does not cover fontDoneButton.
        b.textDoneButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.textDoneButton);
        b.fontDoneButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.fontDoneButton);
        b.paletteDoneButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.paletteDoneButton);
        b.stickerDoneButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.stickerDoneButton);
        b.patternDoneButton = (TextView) root.findViewById(com.torvovio.line.android.contents.R.id.patternDoneButton);
        b.textToolLayout = (LinearLayout) root.findViewById(com.torvovio.line.android.contents.R.id.textToolLayout);
        // Returned with every field assigned, though any of them may still be null where the
        // layout lacks the id.
        return b;
    }
}
