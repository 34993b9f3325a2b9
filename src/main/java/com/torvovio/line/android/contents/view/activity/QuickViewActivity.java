/*
 * Full-screen pager with one page per character group, taken from menu data in the launching
 * intent, and two title images that act as tabs for two named groups. onCreate loads the data and
 * builds the adapter before it inflates the layout, then setupViews attaches the adapter and
 * listeners. Tapping a title image jumps to its group, and paging by swipe updates which title is
 * highlighted. Any other clicked view closes the screen with a fade.
 */
package com.torvovio.line.android.contents.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torvovio.line.android.contents.BaseActivity;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.entity.FriendsBoxStateMenuData;
import com.torvovio.line.android.contents.util.Logger;
import com.torvovio.line.android.contents.view.fragment.CharacterGroupFragments;

public class QuickViewActivity extends BaseActivity implements View.OnClickListener {
    static {
        Logger.getLogger("QuickViewActivity");
    }

    private ViewPager pager;

    ImageView brownImage;
    ImageView btImage;
    RelativeLayout closeButton;

    private FriendsBoxStateMenuData menuData;
    private GroupPagerAdapter adapter;

    /**
     * Linear search by group title with null-safe equals; returns 0 when no title matches, so a
     * missing group shows the first page.
     */
    private int indexOfGroup(String groupName) {

        for (int i = 0; i < menuData.getCharaterGroup().length; i++)
            if (org.apache.commons.lang3.StringUtils.equals(menuData.getCharaterGroup()[i].getGroupTitle(), groupName))
                return i;

        return 0;
    }

    @Override
    public void finish() {
        super.finish();

        // 지정된 진입/퇴장 애니메이션 컨피그를 지정
        overridePendingTransition(R.anim.fade_out_animation, R.anim.fade_out_animation);
    }

    @Override
    public void onClick(View v) {
        // Switch matching is by value, so putting default first still sends only views other than
        // the two title images, such as the close button, to finish().
        switch (v.getId()) {
            default:
                finish();
                break;
            case R.id.quick_image_brown:
                brownImage.setImageResource(R.drawable.quickview_title_image_bf_white);
                btImage.setImageResource(R.drawable.quickview_title_image_bt_gray);
                // The highlight is set right away here; onPageSelected sets the same images if the
                // page really changes.
                pager.setCurrentItem(indexOfGroup(getString(R.string.character_group_bnf)));
                break;
            case R.id.quick_image_bt:
                brownImage.setImageResource(R.drawable.quickview_title_image_bf_gray);
                btImage.setImageResource(R.drawable.quickview_title_image_bt_white);
                pager.setCurrentItem(indexOfGroup(getString(R.string.character_group_bt21)));
                break;
        }
    }

    private static class GroupPagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds the same menu data reference as the activity.
         */
        FriendsBoxStateMenuData menuData;

        // 페이지별 Fragment를 관리할 i 객체를 넘겨받는다.
        public GroupPagerAdapter(FragmentManager fm, FriendsBoxStateMenuData menuData) {
            super(fm);
            this.menuData = menuData;
        }

        // 페이지 수: 캐릭터 그룹의 수
        @Override
        public int getCount() {
            // Null menu data or a null group array gives zero pages.
            if (menuData != null && menuData.getCharaterGroup() != null)
                return menuData.getCharaterGroup().length;
            else
                return 0;
        }

        // position에 해당하는 캐릭터 그룹의 Fragment를 만들어 반환한다.
        @Override
        public Fragment getItem(int position) {
            // Called when the pager needs a fragment for a position it has not created yet; each
            // page is built from that position's group.
            return CharacterGroupFragments.newInstance(menuData.getCharaterGroup()[position]);
        }
    }

    private void loadMenuData() {
        // Reads the serialized menu data stored under the "characterStateData" extra.
        menuData = (FriendsBoxStateMenuData) getIntent().getSerializableExtra("characterStateData");
        if (menuData == null) {
            finish();
        }

        adapter = new GroupPagerAdapter(getSupportFragmentManager(), menuData);
    }

    private void setupViews() {
        // Needs the adapter built by loadMenuData, which is why onCreate calls that first.
        pager = (ViewPager) findViewById(R.id.quick_pager);
        pager.setAdapter(adapter);

        closeButton = (RelativeLayout) findViewById(R.id.quick_menu_close_btn);
        brownImage = (ImageView) findViewById(R.id.quick_image_brown);
        btImage = (ImageView) findViewById(R.id.quick_image_bt);

        btImage.setOnClickListener(this);
        brownImage.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // ViewPager에서 페이지가 바뀌는 것을 감지하여 상단 타이틀 이미지를 갱신한다.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A group other than the two named ones greys out both titles.
                String selectedGroupName = menuData.getCharaterGroup()[position].getGroupTitle();
                if (org.apache.commons.lang3.StringUtils.equals(selectedGroupName, getString(R.string.character_group_bt21))) {
                    brownImage.setImageResource(R.drawable.quickview_title_image_bf_gray);
                    btImage.setImageResource(R.drawable.quickview_title_image_bt_white);
                } else if (org.apache.commons.lang3.StringUtils.equals(selectedGroupName, getString(R.string.character_group_bnf))) {
                    brownImage.setImageResource(R.drawable.quickview_title_image_bf_white);
                    btImage.setImageResource(R.drawable.quickview_title_image_bt_gray);
                } else {
                    brownImage.setImageResource(R.drawable.quickview_title_image_bf_gray);
                    btImage.setImageResource(R.drawable.quickview_title_image_bt_gray);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 진입 애니메이션과 퇴장 애니메이션의 리소스 ID를 순서대로 넘겨준다.
        overridePendingTransition(R.anim.fade_in_animation, R.anim.fade_out_animation);
        // Hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 메뉴 데이터를 불러온다. 그 다음 페이지 어댑터 생성 및 셋업
        loadMenuData();
        // Must come before setupViews, whose findViewById calls need the inflated layout.
        setContentView(R.layout.activity_quick_view);


        setupViews();
    }
}
