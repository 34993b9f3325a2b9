/*
 * Holds eight views of a survey item layout as final fields. The constructor also receives the
 * root LinearLayout but does not keep it.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SurveyItemViews {
    public final TextView mQuestion1;
    public final TextView mQuestion2;
    public final EditText mSubtitleEdit;
    public final FrameLayout mFrame;
    public final TextView mQuestion4;
    public final View mDividerView;
    public final ImageView mIcon;
    public final TextView mSubtitle;

    /**
     * Each argument is stored exactly as passed, without null checks, so a null argument shows up
     * only when the field is later used.
     */
    public SurveyItemViews(LinearLayout root, View dividerView, TextView question1, TextView question2, EditText subtitleEdit, FrameLayout frame, TextView question4, ImageView icon, TextView subtitle) {
        this.mDividerView = dividerView;
        this.mQuestion1 = question1;
        this.mQuestion2 = question2;
        this.mSubtitleEdit = subtitleEdit;
        this.mFrame = frame;
        this.mQuestion4 = question4;
        this.mIcon = icon;
        this.mSubtitle = subtitle;
    }
}
