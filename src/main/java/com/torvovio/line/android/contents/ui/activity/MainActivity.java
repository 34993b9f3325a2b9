package com.torvovio.line.android.contents.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.AssetListHelper;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.HasNewNotificationResponse;

import app.remote.ApiCallback;
import app.remote.RetrofitClient;
import app.support.AppUtils;
import app.ui.CommentDialog2;
import app.ui.PushNotificationDialog;
import app.ui.listeners.MainNavClickListener;
import de.hdodenhof.circleimageview.CircleImageView;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Deco's main screen: the bottom navigation over four tabs (home, discover, notifications,
 * profile), each a nested graph of res/navigation/main_navigation, with the create entry in the
 * middle that opens the editor. It holds what the tabs share: the loading layout, the
 * new-notification badge, the sign-in prompt for guests, the network error message and the
 * dialogs currently open over it. Push extras from SplashActivity stay on its
 * intent.
 */
public class MainActivity extends AppCompatActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener {

    /** The views the tabs and listeners use. */
    public static final class Binding {
        public final View bottomNavigation;
        public final View createButton;
        public final FrameLayout loadingLayout;
        public final View notificationBadge;

        Binding(MainActivity activity) {
            bottomNavigation = activity.findViewById(R.id.main_bottom_navigation);
            createButton = activity.findViewById(R.id.main_create_button);
            loadingLayout = activity.findViewById(R.id.main_loading_layout);
            notificationBadge = (CircleImageView) activity.findViewById(R.id.main_notification_badge);
        }
    }

    public Binding binding;
    public NavController navController;

    /** Dialogs open over this screen; each is cleared when it is dismissed. */
    public Dialog currentDialog;
    public Dialog commentDialog;
    public boolean dialogOpen;
    /** A follow changed somewhere: the following feed is out of date. */
    public boolean followChanged;
    public boolean guest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        binding = new Binding(this);
        guest = AppUtils.isGuestUser(getApplicationContext());

        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.main_nav_host);
        navController = host.getNavController();

        BottomNavigationView bottomNavigation = (BottomNavigationView) binding.bottomNavigation;
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        // an upload sends the user to their own profile; the home tab reads the other push schemes
        if ("athens://user_me".equals(getIntent().getStringExtra("push_scheme_tag"))) {
            bottomNavigation.setSelectedItemId(R.id.user_navigation);
        }
        binding.createButton.setOnClickListener(new MainNavClickListener(this));
        askPushOnce();
    }

    /**
     * A signed-in account is asked once whether it wants push notifications; the flag is cleared
     * at each sign-in (AppUtils.clearPushNotificationFlag).
     */
    private void askPushOnce() {
        SharedPreferences preferences = getSharedPreferences("lf_athens_shared_preferences_tag", MODE_PRIVATE);
        if (!AppUtils.isLoggedInUser(getApplicationContext())
                || preferences.contains("lf_athens_push_notification_tag")) {
            return;
        }
        preferences.edit().putBoolean("lf_athens_push_notification_tag", true).apply();
        PushNotificationDialog dialog = new PushNotificationDialog(this);
        dialog.show();
        WindowManager.LayoutParams params = AssetListHelper.windowParams(0, dialog.getWindow());
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        currentDialog = dialog;
    }

    /** The editor's image reply goes back to the comment dialog that asked for it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CommentDialog2.IMAGE_REPLY_REQUEST && resultCode == RESULT_OK && data != null
                && commentDialog instanceof CommentDialog2) {
            ((CommentDialog2) commentDialog).addImageReply(data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkNewNotifications();
    }

    @Override
    protected void onDestroy() {
        dismiss(currentDialog);
        dismiss(commentDialog);
        super.onDestroy();
    }

    private static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * A tab opens its graph at its first screen; the create entry opens the editor and selects
     * nothing.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.main_create) {
            startActivity(new Intent(this, EditActivity.class));
            return false;
        }
        item.setChecked(true);
        NavDestination current = navController.getCurrentDestination();
        if (current != null && current.getParent() != null && current.getParent().getId() == id) {
            // already on this tab: back to its first screen
            navController.popBackStack(current.getParent().getStartDestination(), false);
            return true;
        }
        NavOptions options = new NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setPopUpTo(navController.getGraph().getStartDestination(), false)
                .build();
        navController.navigate(id, null, options);
        return true;
    }

    // ---- loading and errors

    public void showLoadingDialog() {
        binding.loadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoadingDialog() {
        binding.loadingLayout.setVisibility(View.GONE);
    }

    public void showNetworkError() {
        hideLoadingDialog();
        Toast.makeText(this, getString(R.string.main_network_error), Toast.LENGTH_SHORT).show();
    }

    public void onRequestFailed() {
        showNetworkError();
    }

    public void onFeedLoadFailed() {
        showNetworkError();
    }

    public void handleRequestFailure() {
        showNetworkError();
    }

    // ---- sign-in prompt, bottom tabs

    /** Guests are asked to sign in; with refresh the app restarts at Main once they have. */
    public void showLoginPrompt(boolean refresh) {
        Intent intent = new Intent(this, SignUpActivity.class);
        intent.putExtra(SignUpActivity.REFRESH_TAG, refresh);
        startActivity(intent);
    }

    public void showLogin(boolean refresh) {
        showLoginPrompt(refresh);
    }

    public void openDrawer(boolean refresh) {
        showLoginPrompt(refresh);
    }

    /** The home tab's guest banner: the guest is asked to sign in, as openDrawer does. */
    public void showSideMenu(boolean refresh) {
        openDrawer(refresh);
    }

    public void showBottomTab(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        binding.bottomNavigation.setVisibility(visibility);
        binding.createButton.setVisibility(visibility);
    }

    public void setDialogOpen(boolean open) {
        dialogOpen = open;
    }

    public void onFollowChanged() {
        followChanged = true;
    }

    /** A guest has no notifications of its own: the badge stays hidden. */
    public void updateGuestState(boolean isGuest) {
        guest = isGuest;
        if (isGuest) {
            binding.notificationBadge.setVisibility(View.INVISIBLE);
        }
    }

    // ---- notification badge

    public void checkNewNotifications() {
        if (guest || !AppUtils.isLoggedInUser(getApplicationContext())) {
            binding.notificationBadge.setVisibility(View.INVISIBLE);
            return;
        }
        Call<HasNewNotificationResponse> call = RetrofitClient.getInstance(getApplicationContext()).createApi().checkNewNotifications();
        call.enqueue(new ApiCallback<HasNewNotificationResponse>(getApplicationContext(), call) {
            @Override
            public void onResponse(Call<HasNewNotificationResponse> c, Response<HasNewNotificationResponse> response) {
                super.onResponse(c, response);
                HasNewNotificationResponse body = response.body();
                if (isDestroyed() || body == null || !response.isSuccessful() || body.getData() == null) {
                    return;
                }
                binding.notificationBadge.setVisibility(body.getData().hasNewNotification() ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }
}
