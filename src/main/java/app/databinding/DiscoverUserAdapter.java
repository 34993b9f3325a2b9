package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.torvovio.line.android.contents.ui.survey.SurveyViewModel;

/**
 * Base of the survey header binding (layout_header_common), as the survey form and reward
 * bindings type their included header.
 */
public abstract class DiscoverUserAdapter extends ViewDataBinding {
    public SurveyViewModel viewModel;

    protected DiscoverUserAdapter(Object bindingComponent, View root) {
        super(1, root, bindingComponent);
    }

    public abstract void setViewModel(SurveyViewModel viewModel);
}
