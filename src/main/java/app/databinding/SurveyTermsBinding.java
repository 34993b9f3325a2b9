/*
 * Shows the survey terms popup only while the view model's step is TERMS, and turns a tap on the
 * title view into accepting the terms. The step LiveData is dirty bit 1, a new model bit 2, and
 * p() bit 4. e() clears these bits under the lock and recomputes visibility when any of them is
 * set. It attaches the click listener only on the full refresh from p(). A tap goes through
 * termsClickListener to onClick, which writes to the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.BindingAdapters;

import app.survey.image.SurveyStep;

import callback.ClickCallback;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.survey.SurveyViewModel;

public final class SurveyTermsBinding extends SurveyBaseBinding2 implements ClickCallback.Listener
{

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final ClickCallback termsClickListener;

    static {
        // These are the ids for slots 2 to 11. Slot 0 is the root layout and slot 1 the title
        // view, which have no entry here. The 12 passed in the constructor covers slots 0 to 11.
        VIEW_IDS.put(R.id.popupLayout, 2);
        VIEW_IDS.put(R.id.surveyTermsTitle, 3);
        VIEW_IDS.put(R.id.surveyTermsImage1, 4);
        VIEW_IDS.put(R.id.surveyTermsContent1, 5);
        VIEW_IDS.put(R.id.surveyTermsImage2, 6);
        VIEW_IDS.put(R.id.surveyTermsContent2, 7);
        VIEW_IDS.put(R.id.surveyTermsImage3, 8);
        VIEW_IDS.put(R.id.surveyTermsContent3, 9);
        VIEW_IDS.put(R.id.surveyTermsImage4, 10);
        VIEW_IDS.put(R.id.surveyTermsContent4, 11);
    }

  public SurveyTermsBinding(androidx.databinding.f_2 bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.u(bindingComponent, root, 12, null, VIEW_IDS));
  }

  private SurveyTermsBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
    super(
            bindingComponent, root, (TextView) bindings[1]);
    ConstraintLayout popupLayout = (ConstraintLayout) bindings[2];
    TextView surveyTermsContent1 = (TextView) bindings[5];
    TextView surveyTermsContent2 = (TextView) bindings[7];
    TextView surveyTermsContent3 = (TextView) bindings[9];
    TextView surveyTermsContent4 = (TextView) bindings[11];
    ImageView surveyTermsImage1 = (ImageView) bindings[4];
    ImageView surveyTermsImage2 = (ImageView) bindings[6];
    ImageView surveyTermsImage3 = (ImageView) bindings[8];
    ImageView surveyTermsImage4 = (ImageView) bindings[10];
    TextView surveyTermsTitle = (TextView) bindings[3];
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    titleText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Assigned before p() is called, so the listener already exists when refresh bit 4 is set. Its
    // source id 1 is ignored by onClick.
    termsClickListener = new ClickCallback(this, 1);
    p();
  }

  @Override
  public final void setViewModel(@Nullable SurveyViewModel model) {
    viewModel = model;
    synchronized (this) {
      dirtyFlags |= 2L;
    }
    d(6);
    x();
  }

  @Override
  public final void onClick(int sourceId) {
    SurveyViewModel model = viewModel;
    // With no model set, the tap does nothing. Otherwise the terms are marked accepted and the
    // step moves to SURVEY.
    if (model != null) {
      model.termsAccepted.e(true);
      SurveyStep nextStep = SurveyStep.SURVEY;
      model.mutableStep.setValue(nextStep);
    }
  }

  @Override
  public final void e() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    SurveyViewModel model = viewModel;
    boolean isTerms = false;
    // Mask 7 covers all three bits, so any of them re-reads the step. For example, flags of 2
    // after setViewModel update visibility but leave the listener alone.
    long stepFlags = 7L & flags;
    if (stepFlags != 0L) {
      androidx.lifecycle.LiveData stepData;
      if (model != null) {
        stepData = model.step;
      } else {
        stepData = null;
      }
      z(0, stepData);
      // A missing model, missing LiveData or null value is not TERMS, so isTerms stays false.
      isTerms = (stepData != null ? (SurveyStep) stepData.getValue() : null) == SurveyStep.TERMS;
    }
    if (stepFlags != 0L) {
      BindingAdapters.setVisible(rootLayout, isTerms);
    }
    // Bit 4 is set only by p(), so the listener is attached on the full refresh and not again on
    // later model or step changes.
    if ((flags & 4L) != 0L) {
      titleText.setOnClickListener(termsClickListener);
    }
  }

  @Override
  public final boolean m() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void p() {
    synchronized (this) {
      dirtyFlags = 4L;
    }
    x();
  }

  @Override
  public final boolean v(int localFieldId, int fieldId, Object object) {
    boolean changed = false;
    // Only the step LiveData, local field 0, is observed, and only its field id 0 sets bit 1.
    if (localFieldId != 0) {
      return false;
    }
    LiveData stepData = (LiveData) object;
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1L;
        changed = true;
      }
    }
    return changed;
  }
}
