/*
 * Abstract data binding base for the survey screen that exposes its views under two sets of names.
 * The constructor stores each view in an m-prefixed field and again in a plain-named alias:
 * bottomBar is the RecyclerView, mainImage the close image, and header is the header argument cast
 * to LayoutHeaderCommonBinding, so that argument must be of that type or null or the cast throws.
 * Neither view-model field is set here, and subclasses supply setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.ui.survey.SurveyViewModel;

public abstract class SurveyBinding2 extends ViewDataBinding {

    public final DiscoverUserAdapter mHeaderCommon;
    public final RecyclerView mRecycler;
    public final CoordinatorLayout mCoordinator;
    public final ImageView mCloseImage;

    public SurveyViewModel mViewModel;

    // The names the generated subclass and the survey screen use.
    public SurveyViewModel viewModel;
    public final LayoutHeaderCommonBinding header;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView mainImage;
    public final RecyclerView bottomBar;

    public SurveyBinding2(Object bindingComponent, View root, DiscoverUserAdapter headerCommon, RecyclerView recycler, CoordinatorLayout coordinator, ImageView closeImage) {
        super(4, root, bindingComponent);
        this.mHeaderCommon = headerCommon;
        this.mRecycler = recycler;
        this.mCoordinator = coordinator;
        this.mCloseImage = closeImage;
        this.header = (LayoutHeaderCommonBinding) headerCommon;
        this.coordinatorLayout = coordinator;
        this.mainImage = closeImage;
        this.bottomBar = recycler;
    }

    public abstract void setViewModel(SurveyViewModel surveyViewModel);
}
