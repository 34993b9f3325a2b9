/*
 * Binds the survey screen's views to a SurveyViewModel. It maps the screen's views and three
 * included layouts, wires four click callbacks, and on each rebind updates only what dirtyFlags
 * marks as changed. dirtyFlags is a bitmask guarded by synchronized(this): bits 1, 2 and 4 come
 * from v, bit 8 from setViewModel and bit 16 from p. e() takes and clears the flags in one step
 * before acting. Clicks arrive in handleClick by callback id and go to the view model, while
 * pending checks, lifecycle owners and rebinds are also passed on to the three included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.BindingAdapters;
import callback.ClickCallback;
import app.support.AppUtils;
import app.survey.image.CompleteSurveyOpenAction;
import app.survey.image.SurveyStep;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.data.entity.SurveyPayload;
import com.torvovio.line.android.contents.deco.DecoApplication;
import com.torvovio.line.android.contents.ui.survey.SurveyViewModel;
import com.torvovio.line.android.contents.ui.view.DecoSnackbar;

public final class ScreenSurveyBinding extends SurveyBaseBinding implements ClickCallback.Listener {

    /**
     * Index 0 lists the three included layouts with slots 5, 6 and 7 in matching positions, for
     * example screen_survey_form beside 5.
     */
    public static final ViewDataBinding.e includeLayouts = new ViewDataBinding.e(9);

    /**
     * Maps the snackbar's id to slot 8, which the constructor casts to DecoSnackbar.
     */
    public static final SparseIntArray includeViews;

    static {
        String[] variants = new String[3];
        variants[0] = "screen_survey_form";
        variants[1] = "screen_survey_reward";
        variants[2] = "screen_survey_terms";
        includeLayouts.a[0] = variants;
        includeLayouts.b[0] = new int[]{5, 6, 7};
        includeLayouts.c[0] = new int[]{R.layout.screen_survey_form, R.layout.screen_survey_reward, R.layout.screen_survey_terms};
        includeViews = new SparseIntArray();
        includeViews.put(R.id.snackbar, 8);
    }

    /**
     * Starts with every bit set; the p() call in the constructor replaces it with 16.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public final SurveyBaseBinding2 formBinding2;

    public final TextView submitButton;

    public final TextView termsButton;

    public final ClickCallback submitClickListener;

    public final ClickCallback termsClickListener;

    public final ClickCallback exitClickListener;

    public final ClickCallback rewardClickListener;

    public ScreenSurveyBinding(androidx.databinding.f_2 bindingComponent, View root) {
        // The views and included bindings are mapped once and shared by both constructors
        this(bindingComponent, root, ViewDataBinding.u(bindingComponent, root, 9, includeLayouts, includeViews));
    }

    private ScreenSurveyBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        // The base class receives slot 4 as closeIcon, slot 1 as bottomBar, slot 6 as formBinding
        // and slot 5 as termsBinding, so these are set before the reads below.
        super(bindingComponent, root,
                (ImageView) bindings[4],
                (LinearLayout) bindings[1],
                (SurveyBinding2) bindings[6],
                (DecoSnackbar) bindings[8],
                (SurveyBinding) bindings[5]);

        // Each mapped view's tag is cleared after the base constructor has stored it.
        ImageView closeIconLocal = this.closeIcon;
        closeIconLocal.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // The w assignments are guarded against null, but e(), m(), p() and y() call all three
        // included bindings without a check, so the layout must provide them.
        this.formBinding2 = (SurveyBaseBinding2) bindings[7];
        SurveyBaseBinding2 formBindingLocal2 = this.formBinding2;
        if (formBindingLocal2 != null) {
            formBindingLocal2.w = this;
        }

        this.submitButton = (TextView) bindings[2];
        this.submitButton.setTag(null);

        this.termsButton = (TextView) bindings[3];
        this.termsButton.setTag(null);

        LinearLayout bottomBarLocal = this.bottomBar;
        bottomBarLocal.setTag(null);

        ViewDataBinding formBindingLocal = this.formBinding;
        if (formBindingLocal != null) {
            formBindingLocal.w = this;
        }

        ViewDataBinding termsBindingLocal = this.termsBinding;
        if (termsBindingLocal != null) {
            termsBindingLocal.w = this;
        }

        // Stores this binding on the root under R.id.dataBinding so that it can be fetched from
        // the view.
        root.setTag(R.id.dataBinding, this);

        // Callback ids are 1 for exit on closeIcon, 2 for reward on bottomBar, 3 for submit and 4
        // for terms; handleClick switches on these numbers.
        this.submitClickListener = new ClickCallback(this, 3);
        this.termsClickListener = new ClickCallback(this, 4);
        this.exitClickListener = new ClickCallback(this, 1);
        this.rewardClickListener = new ClickCallback(this, 2);

        // Sets bit 16, so the first e() attaches the click listeners and passes the model down.
        p();
    }

    @Override
    public final void setViewModel(SurveyViewModel viewModel) {
        // Bit 8 makes the next e() recompute visibility and hand the model to the three included
        // bindings.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        d(6);
        x();
    }

    /**
     * Only viewId 0 counts. It sets bit 4, which none of the masks in e() test, so it marks the
     * binding as pending for m() without changing any view.
     */
    public final boolean onChangeModelStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 2, which is part of the 0x1a mask, so the next e() re-reads the state and updates
     * visibility.
     */
    public final boolean onChangeModelTooltip(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * With no view model every id is ignored. Event 2 only reads the model's class and returns.
     */
    @Override
    public final void handleClick(int eventId) {
        if (eventId == 1) {
            SurveyViewModel model = this.viewModel;
            if (model != null) {
                model.onEvent("exit");
            }
            return;
        }
        if (eventId == 2) {
            SurveyViewModel model = this.viewModel;
            if (model != null) {
                model.getClass();
            }
            return;
        }
        if (eventId == 3) {
            SurveyViewModel model = this.viewModel;
            if (model != null) {
                SurveyStep step = SurveyStep.SURVEY;
                model.mutableState.setValue(step);
            }
            return;
        }
        if (eventId == 4) {
            SurveyViewModel model = this.viewModel;
            if (model != null) {
                model.getClass();
                DecoApplication current = DecoApplication.instance;

                // The UUID, checked non-null, the model's tooltip variant and true form the
                // payload passed to CompleteSurveyOpenAction with the application and model. After
                // the action runs, 2 is stored under pref_tooltip_survey.
                String uuid = AppUtils.getUUID(DecoApplication.Companion.getInstance());
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uuid, "getUUID(DecoApplication.instance)");

                SurveyPayload payload = new SurveyPayload(uuid, model.getTooltipVariant(), true);

                DecoApplication application = DecoApplication.Companion.getInstance();
                new CompleteSurveyOpenAction(application, payload, model).invoke();

                model.preferenceStorage.put("default", "pref_tooltip_survey", 2);
            }
        }
    }

    @Override
    public final void e() {
        long localDirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits set while the bind runs are
            // kept for the next pass.
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SurveyViewModel model = this.viewModel;

        boolean visible = false;
        // 0x1a covers bits 2, 8 and 16: a tooltip change, a new view model or the first bind.
        long modelStatusOr = 0x1aL & localDirtyFlags;

        if (modelStatusOr != 0L) {
            androidx.lifecycle.LiveData liveData;
            if (model != null) {
                liveData = model.state;
            } else {
                liveData = null;
            }
            // Passes the LiveData, which may be null, to z under id 1, the id that v routes to
            // onChangeModelTooltip.
            z(1, liveData);

            SurveyStep current = liveData != null ? (SurveyStep) liveData.getValue() : null;
            // An == comparison never yields null, so visible is true exactly when the current step
            // is INIT. With no model or no value it stays false, and both views are hidden.
            Boolean status = current == SurveyStep.INIT;

            if (status != null) {
                visible = status;
            }
        }

        if (modelStatusOr != 0L) {
            BindingAdapters.setVisible(closeIcon, visible);
            BindingAdapters.setVisible(bottomBar, visible);
        }
        // Bit 16 is set only by p(), so the listeners are attached on the first bind or after p()
        // runs again.
        if ((0x10L & localDirtyFlags) != 0L) {
            closeIcon.setOnClickListener(exitClickListener);
            submitButton.setOnClickListener(submitClickListener);
            termsButton.setOnClickListener(termsClickListener);
            bottomBar.setOnClickListener(rewardClickListener);
        }
        // Example: setViewModel sets 8. Since 8 & 0x18 is non-zero, the model reaches all three
        // included bindings, while 8 & 0x10 is zero, so the listeners are left alone.
        if ((localDirtyFlags & 0x18L) != 0L) {
            formBinding2.setViewModel(model);
            formBinding.setViewModel(model);
            termsBinding.setViewModel(model);
        }
        // The included bindings run their own pass every time, whichever bits were set.
        termsBinding.f();
        formBinding.f();
        formBinding2.f();
    }

    @Override
    public final boolean m() {
        synchronized (this) {
            // Returns at the first pending source, checking this binding's own flags before the
            // included bindings.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (termsBinding.m()) {
            return true;
        }
        if (formBinding.m()) {
            return true;
        }
        if (formBinding2.m()) {
            return true;
        }
        return false;
    }

    @Override
    public final void p() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them, discarding any bits already set.
            dirtyFlags = 16L;
        }

        termsBinding.p();
        formBinding.p();
        formBinding2.p();
        x();
    }

    @Override
    public final boolean v(int fieldId, int viewId, Object elem) {
        // Field 0 with viewId 0 sets bit 1, field 1 goes to onChangeModelTooltip and field 2 to
        // onChangeModelStatus; any other field reports no change.
        if (fieldId == 0) {
            SurveyBinding binding = (SurveyBinding) elem;
            if (viewId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
            return false;
        } else if (fieldId == 1) {
            LiveData data = (LiveData) elem;
            return onChangeModelTooltip(viewId);
        } else if (fieldId == 2) {
            SurveyBinding2 binding = (SurveyBinding2) elem;
            return onChangeModelStatus(viewId);
        }
        return false;
    }

    @Override
    public final void y(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same lifecycle owner after this one.
        super.y(lifecycleOwner);
        termsBinding.y(lifecycleOwner);
        formBinding.y(lifecycleOwner);
        formBinding2.y(lifecycleOwner);
    }
}
