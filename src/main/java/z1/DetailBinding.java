package z1;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding for R.layout.fragment_detail (DetailFragment): the feed pager and its back button.
 * The feed pages navigate from contentFrame, the same root view.
 */
public final class DetailBinding {

    public final FrameLayout root;
    public final FrameLayout contentFrame;
    public final View detailBackBtn;
    public final ViewPager2 detailPager;

    public DetailBinding(FrameLayout root, View detailBackBtn, ViewPager2 detailPager) {
        this.root = root;
        this.contentFrame = root;
        this.detailBackBtn = detailBackBtn;
        this.detailPager = detailPager;
    }
}
