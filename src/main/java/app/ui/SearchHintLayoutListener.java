/*
 * Global layout listener that shows or hides the email and password hints on the login screen on
 * each layout pass of the tree it is registered on. This lets the hints follow keyboard and input
 * changes.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import app.util.FragmentUtils;

//계정, 비밀번호 힌트
public final class SearchHintLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final LoginHomeFragment fragment;

    public SearchHintLayoutListener(LoginHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        LoginHomeFragment owner = this.fragment;
        if (owner.getActivity() == null || !FragmentUtils.isAlive(owner)) {
            return;
        }
        // While the keyboard is shown, both hints are hidden whatever the fields contain.
        if (FragmentUtils.isKeyboardShown(owner.getActivity(), owner.binding.hintView)) {
            owner.binding.emailHint.setVisibility(View.GONE);
            owner.binding.passwordHint.setVisibility(View.GONE);
        } else {
            if (owner.binding != null) {
                // 계정 또는 비밀번호 문자열이 있으면 힌트 표시 X
                if (owner.binding.emailInput.getText().length() > 0 || owner.binding.passwordInput.getText().length() > 0) {
                    owner.binding.emailHint.setVisibility(View.GONE);
                    owner.binding.passwordHint.setVisibility(View.GONE);
                } else {  // 계정, 비밀번호 필드가 모두 비어 있으면 힌트 표시 O
                    owner.binding.emailHint.setVisibility(View.VISIBLE);
                    owner.binding.passwordHint.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
