/*
 * Abstract base of the survey screen binding. It holds the view model plus the views and included
 * bindings the subclass maps, and offers inflate for the screen_survey layout. The subclass
 * supplies setViewModel and everything that reacts to changes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.torvovio.line.android.contents.ui.survey.SurveyViewModel;
import com.torvovio.line.android.contents.ui.view.DecoSnackbar;

public abstract class SurveyBaseBinding extends ViewDataBinding {

    public static final int LAYOUT_NONE = 0;

    /**
     * Written by the subclass's setViewModel and read on each rebind and click; it may be null.
     */
    public SurveyViewModel viewModel;

    public final ImageView closeIcon;

    public final LinearLayout bottomBar;

    public final SurveyBinding2 formBinding;

    public final DecoSnackbar snackbar;

    public final SurveyBinding termsBinding;
    /** The survey form (screen_survey_form), as the survey screen names it. */
    public final SurveyBinding surveyContent;

    /**
     * Passes 3 and the root to ViewDataBinding, then stores the mapped parts; surveyContent is set
     * to the same object as termsBinding.
     */
    public SurveyBaseBinding(Object bindingComponent, View root, ImageView closeIcon, LinearLayout bottomBar, SurveyBinding2 formBinding, DecoSnackbar snackbar, SurveyBinding termsBinding) {
        super(3, root, bindingComponent);
        this.closeIcon = closeIcon;
        this.bottomBar = bottomBar;
        this.formBinding = formBinding;
        this.snackbar = snackbar;
        this.termsBinding = termsBinding;
        this.surveyContent = termsBinding;
    }

    public abstract void setViewModel(SurveyViewModel viewModel);

    /**
     * Inflated with no parent and not attached. The generic return type resolves to this class, so
     * the caller gets the binding DataBindingUtil builds for screen_survey.
     */
    public static SurveyBaseBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.torvovio.line.android.contents.R.layout.screen_survey, null, false);
    }
}
