/*
 * Click handler that acts as if the third bottom-navigation item (menu index 2) had been tapped,
 * by passing that MenuItem straight to the main activity's navigation handler.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainNavClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainNavClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onNavigationItemSelected(((BottomNavigationView) activity.binding.bottomNavigation).getMenu().getItem(2));
    }
}
