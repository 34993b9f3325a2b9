/*
 * Builds the ViewPager2 page list: one RecommendUserFragment per user, with the user stored under
 * "recommend_user_tag", followed by one HomeRecommendUserMoreFragment. Page ids are the fragments'
 * hash codes. They are recorded in itemIds so that containsItem can tell FragmentStateAdapter
 * which pages exist.
 */
package app.feed.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.torvovio.line.android.contents.model.User;

import java.util.ArrayList;
import java.util.List;

import app.ui.HomeRecommendUserMoreFragment;
import app.ui.RecommendUserFragment;

public final class RecommendUserPagerAdapter extends FragmentStateAdapter {

  public final List<User> users;
  public ArrayList fragments;
  /** The page fragments under the name UserRemoveClickListener uses; the same list as fragments. */
  public ArrayList items;
  /**
   * Filled only in the constructor, from the initial pages.
   */
  public final ArrayList itemIds = new ArrayList<>();

  public RecommendUserPagerAdapter(FragmentManager fragmentManager,
      Lifecycle lifecycle, ArrayList<User> users) {
    super(fragmentManager, lifecycle);
    this.users = users;

    fragments = new ArrayList<>();
    items = fragments;
    for (int i = 0; i < this.users.size(); i++) {
      User user = this.users.get(i);
      Fragment fragment = new RecommendUserFragment();
      Bundle args = new Bundle();
      args.putSerializable("recommend_user_tag", user);
      fragment.setArguments(args);
      fragments.add(fragment);
    }
    Fragment fragment = new HomeRecommendUserMoreFragment();
    fragments.add(fragment);

    for (int i = 0; i < fragments.size(); i++) {
      // The cast makes the value box as a Long, matching the Long that containsItem looks up. An
      // Integer here would never be equal to it.
      itemIds.add((long) ((Fragment) fragments.get(i)).hashCode());
    }
  }

  @Override
  public final Fragment createFragment(int position) {
    // Returns the prebuilt instance instead of a new one, so each page keeps the id that getItemId
    // reports for it.
    return (Fragment) fragments.get(position);
  }

  @Override
  public final int getItemCount() {
    return fragments.size();
  }

  @Override
  public final long getItemId(int position) {
    return ((Fragment) fragments.get(position)).hashCode();
  }

  @Override
  public final boolean containsItem(long itemId) {
    return itemIds.contains(itemId);
  }
}
