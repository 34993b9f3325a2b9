package com.torvovio.line.android.contents.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.CallbackManager;
import com.torvovio.line.android.contents.R;

import app.feed.ui.LoginPagerAdapter;
import app.feed.ui.TabPagerAdapter;
import app.ui.ForgotPasswordDoneFragment;
import app.ui.listeners.SignUpFinishClickListener;
import app.ui.listeners.SignUpPagerClickListener;
import app.ui.listeners.SignUpShowPagerClickListener;

/**
 * Deco's sign-in prompt: a translucent screen with two pagers over it, sign-up (home, email form)
 * and sign-in (form, forgot password, mail sent). Each pager's first page is transparent: a pager
 * that comes back to it hides, and a tap on the bare screen closes it. With "refresh when logged
 * in tag" (default true) a finished sign-in or sign-up starts MainActivity in a fresh task.
 */
public class SignUpActivity extends AppCompatActivity {
    public static final String REFRESH_TAG = "refresh when logged in tag";

    public Binding binding;
    /** The sign-up pages; pagerAdapter is the same adapter. */
    public TabPagerAdapter signUpPagerAdapter;
    public TabPagerAdapter pagerAdapter;
    public LoginPagerAdapter loginPagerAdapter;
    public CallbackManager callbackManager;
    public boolean openMainOnFinish = true;
    /** The address a password reset mail went to. */
    public String email = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        binding = new Binding(this);
        openMainOnFinish = getIntent().getBooleanExtra(REFRESH_TAG, true);
        callbackManager = CallbackManager.Factory.create();
        signUpPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), getLifecycle());
        pagerAdapter = signUpPagerAdapter;
        loginPagerAdapter = new LoginPagerAdapter(getSupportFragmentManager(), getLifecycle());
        setUpPager(binding.signUpPager, signUpPagerAdapter);
        setUpPager(binding.loginPager, loginPagerAdapter);
        binding.signUpButton.setOnClickListener(new SignUpPagerClickListener(this));
        binding.loginButton.setOnClickListener(new SignUpShowPagerClickListener(this));
        binding.rootLayout.setOnClickListener(new SignUpFinishClickListener(this));
    }

    private void setUpPager(ViewPager2 pager, androidx.viewpager2.adapter.FragmentStateAdapter adapter) {
        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(adapter.getItemCount());
        // Pages change from the buttons only: a form is left by its own buttons or back.
        pager.setUserInputEnabled(false);
        pager.setVisibility(View.INVISIBLE);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    pager.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /** Opens the sign-up pages from the sign-in form. */
    public void startSignUp() {
        binding.loginPager.setVisibility(View.INVISIBLE);
        binding.loginPager.setCurrentItem(0, false);
        binding.signUpPager.setVisibility(View.VISIBLE);
        binding.signUpPager.setCurrentItem(1, true);
    }

    /** After the reset mail went out: the sign-in pager shows where it went. */
    public void goToNextStep() {
        int next = binding.loginPager.getCurrentItem() + 1;
        if (next >= loginPagerAdapter.getItemCount()) {
            return;
        }
        ForgotPasswordDoneFragment done = (ForgotPasswordDoneFragment) loginPagerAdapter.fragments.get(3);
        if (done.binding != null) {
            // The done page's binding keeps its email text under recyclerView.
            ((TextView) done.binding.recyclerView).setText(email);
        }
        binding.loginPager.setCurrentItem(next, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        for (ViewPager2 pager : new ViewPager2[]{binding.signUpPager, binding.loginPager}) {
            if (pager.getVisibility() == View.VISIBLE && pager.getCurrentItem() > 0) {
                // The mail-sent page goes back to the form, not to the reset page.
                pager.setCurrentItem(pager == binding.loginPager && pager.getCurrentItem() == 3 ? 1 : pager.getCurrentItem() - 1, true);
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * The views of activity_sign_up. firstPager and viewPager are the sign-up pager, secondPager
     * the sign-in pager.
     */
    public static final class Binding {
        public final FrameLayout rootLayout;
        public final TextView signUpButton;
        public final TextView loginButton;
        public final ViewPager2 signUpPager;
        public final ViewPager2 firstPager;
        public final ViewPager2 viewPager;
        public final ViewPager2 loginPager;
        public final ViewPager2 secondPager;

        public Binding(AppCompatActivity activity) {
            rootLayout = activity.findViewById(R.id.signUpRootLayout);
            signUpButton = activity.findViewById(R.id.signUpStartSignUpBtn);
            loginButton = activity.findViewById(R.id.signUpStartLoginBtn);
            signUpPager = activity.findViewById(R.id.signUpPager);
            firstPager = signUpPager;
            viewPager = signUpPager;
            loginPager = activity.findViewById(R.id.signUpLoginPager);
            secondPager = loginPager;
        }
    }
}
