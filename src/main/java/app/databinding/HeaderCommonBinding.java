/*
 * Concrete header binding that only records the survey view model. setViewModel stores the model
 * and marks it dirty, and executeBindings just clears the dirty bits because no view reads the
 * model. The header title is the second entry of the bindings array and is stored by the
 * superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.survey.SurveyViewModel;

/** Data binding of layout_header_common: it keeps the survey view model; its views bind nothing. */
public final class HeaderCommonBinding extends LayoutHeaderCommonBinding {
    /**
     * Dirty bits: 1 marks a new view model and 2 a full invalidation. The constructor's
     * invalidateAll replaces the -1 start with 2, so hasPendingBindings stays true until
     * executeBindings zeroes it.
     */
    private long dirtyFlags = -1L;

    public HeaderCommonBinding(androidx.databinding.f_2 bindingComponent, View root) {
        this(bindingComponent, root, u(bindingComponent, root, 2, null, null));
    }

    private HeaderCommonBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        root.setTag(null);
        if (headerTitle != null) {
            headerTitle.setTag(null);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(SurveyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        x();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        x();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean v(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
