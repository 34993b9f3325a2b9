/*
 * Rearranges the sign-up screen on every layout pass, switching between a keyboard-attached
 * sign-up button and the normal button with its terms text.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.torvovio.line.android.contents.R;

import app.util.FragmentUtils;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final SignUpInputFragment fragment;

    public KeyboardLayoutListener(SignUpInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment.getActivity() == null || !FragmentUtils.isFragmentAlive(fragment)) return;
        if (FragmentUtils.isKeyboardVisible(fragment.getActivity(), fragment.binding.rootLayout)) {
            // Show the button in the keyboard.
            fragment.binding.keyboardSignUpButton.setVisibility(View.VISIBLE);

            // In the keyboard, you do not need a policy description or a sign-up button
            fragment.binding.termsText.setVisibility(View.GONE);
            fragment.binding.signUpButton.setVisibility(View.GONE);

            final Rect visibleRect = new Rect();
            fragment.getActivity()
                .getWindow()
                .getDecorView()
                .getWindowVisibleDisplayFrame(visibleRect);
            // The keyboard height is the gap between the root view's height and the bottom of the
            // visible window frame. For example, a 2000 px root with a visible bottom of 1200 px
            // gives 800 px, and the extra margin dimension is then added to that.
            final int keyboardHeight = Math.abs(fragment.binding.rootLayout.getHeight() - visibleRect.bottom);
            // If the keyboard is open, place the field slightly above the keyboard.
            int buttonMargin = keyboardHeight + fragment.getResources().getDimensionPixelSize(R.dimen.keyboard_additional_margin);
            SignUpInputFragment.setButtonBottomMargin(fragment, buttonMargin);
        } else {
            // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the other
            // views.
            fragment.binding.keyboardSignUpButton.setVisibility(View.INVISIBLE);
            fragment.binding.termsText.setVisibility(View.VISIBLE);
            fragment.binding.signUpButton.setVisibility(View.VISIBLE);
            SignUpInputFragment.setButtonBottomMargin(fragment, 0);
        }
    }
}
