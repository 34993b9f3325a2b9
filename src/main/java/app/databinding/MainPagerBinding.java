/*
 * Holds the views of a main pager screen for two different layouts. One constructor takes a
 * LinearLayout root with a RecyclerView pager, overlay and bottom area. The other takes a
 * ConstraintLayout root with a ViewPager2 pager. Fields are typed to common supertypes so either
 * set fits, and the alias fields point at the same root and pager objects, so a change made
 * through one name shows through the others.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

@SuppressWarnings("unchecked")
public final class MainPagerBinding {

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ViewGroup rootView;

  /**
   * Typed ViewGroup so it can hold either the RecyclerView or the ViewPager2. Code that needs
   * pager-specific calls must cast to the type the chosen constructor received.
   */
  @NonNull
  public final ViewGroup pager;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View overlay;

  @NonNull
  public final ViewGroup bottomLayout;

  @NonNull
  public final TextView titleText;

  /**
   * The same views under the names HomeFragment and its callbacks read: contentLayout and
   * navHostLayout are the root, viewPager is the pager.
   */
  public final ViewGroup contentLayout;

  public final ViewGroup navHostLayout;

  public final ViewGroup viewPager;

  /** The root again, under the name DiscoverFeedsCallback reads. */
  public final ViewGroup rootLayout;

  /**
   * Variant for the list-based layout. Here overlay and bottomLayout are RecyclerViews, while the
   * other constructor gets a plain View and a RelativeLayout.
   */
  public MainPagerBinding(@NonNull LinearLayout headerLayout, @NonNull LinearLayout rootView,
      @NonNull RecyclerView pager, @NonNull TextView subtitleText, @NonNull FrameLayout container,
      @NonNull RecyclerView overlay, @NonNull RecyclerView bottomLayout, @NonNull TextView titleText) {
    this.headerLayout = headerLayout;
    this.rootView = rootView;
    this.pager = pager;
    this.subtitleText = subtitleText;
    this.container = container;
    this.overlay = overlay;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.contentLayout = rootView;
    this.navHostLayout = rootView;
    this.viewPager = pager;
    this.rootLayout = rootView;
  }

  /**
   * Variant for the paged layout. Its arguments come in a different order from the first
   * constructor, and the two constructors are told apart only by their parameter types.
   */
  public MainPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager,
      @NonNull TextView subtitleText, @NonNull LinearLayout headerLayout,
      @NonNull View overlay, @NonNull FrameLayout container,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.pager = pager;
    this.subtitleText = subtitleText;
    this.headerLayout = headerLayout;
    this.overlay = overlay;
    this.container = container;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.contentLayout = rootView;
    this.navHostLayout = rootView;
    this.viewPager = pager;
    this.rootLayout = rootView;
  }
}
