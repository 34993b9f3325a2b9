/*
 * Binds a SurveyViewModel to the reward screen of a survey. Three LiveData fields of the model,
 * loading, survey and step, each map to a dirty bit. The refresh in e() re-reads only those whose
 * bits are set and applies them to visibility and the main image. An included header binding gets
 * the same view model and lifecycle owner and is also counted in m() and p(), so this screen and
 * its header are refreshed together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters;

import app.survey.image.SurveyStep;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.data.remote.response.Survey;
import com.torvovio.line.android.contents.ui.survey.SurveyViewModel;

public final class RewardSurveyBinding extends SurveyBinding2
{

    /**
     * Sized for nine slots. The static block registers the included header layout at slot 4,
     * matching the cast of bindings[4] to LayoutHeaderCommonBinding.
     */
    public static final ViewDataBinding.e INCLUDES = new ViewDataBinding.e(9);
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bits are 1 for loading, 2 for survey, 4 for step, 8 for the header, 0x10 for a new view
     * model and 0x20 for the full refresh from p(). The initial -1 is overwritten when the
     * constructor calls p().
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public final FrameLayout contentFrame;

    static {
        String[] layouts = {"layout_header_common"};
        int[] indexes = {4};
        int[] layoutIds = {R.layout.layout_header_common};
        INCLUDES.a[0] = layouts;
        INCLUDES.b[0] = indexes;
        INCLUDES.c[0] = layoutIds;
        // Slots 5 to 8 are views with ids that are only cast in the constructor. Slots 0 to 3 are
        // the coordinator, root layout, main image and content frame.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.rewardMainText, 5);
        VIEWS_WITH_IDS.put(R.id.rewardSubText, 6);
        VIEWS_WITH_IDS.put(R.id.rewardGroupRecyclerview, 7);
        VIEWS_WITH_IDS.put(R.id.templatesLoading, 8);
    }

  public RewardSurveyBinding(androidx.databinding.f_2 bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.u(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
  }

  private RewardSurveyBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
    super(
            bindingComponent, root, (LayoutHeaderCommonBinding) bindings[4], (RecyclerView) bindings[7],
            (CoordinatorLayout) bindings[0], (ImageView) bindings[2]);
    TextView rewardMainText = (TextView) bindings[5];
    TextView rewardSubText = (TextView) bindings[6];
    ProgressBar templatesLoading = (ProgressBar) bindings[8];
    ViewDataBinding binding = header;
    if (binding != null) {
      binding.w = this;
    }
    rootLayout = (ConstraintLayout) bindings[1];
    rootLayout.setTag(null);
    contentFrame = (FrameLayout) bindings[3];
    contentFrame.setTag(null);
    coordinatorLayout.setTag(null);
    mainImage.setTag(null);
    root.setTag(R.id.dataBinding, this);
    p();
  }

  @Override
  public final void setViewModel(@Nullable SurveyViewModel model) {
    viewModel = model;
    synchronized (this) {
      // Bit 0x10 is in every mask used by e(), so a new model re-reads all three LiveData and is
      // also passed on to the header.
      dirtyFlags |= 0x10L;
    }
    d(6);
    x();
  }

  /**
   * Like the two handlers below, this treats only field id 0 as a change and returns false for any
   * other id.
   */
  public final boolean onChangeHeader(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 8L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeViewModelSurvey(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeViewModelStep(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final void e() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    SurveyViewModel model = viewModel;
    Boolean loading;
    String mainImgObsId;
    boolean isReward;
    // 0x37 combines the three LiveData bits with 0x10 and 0x20. A change to the header alone (bit
    // 8) skips every read here.
    if ((0x37L & flags) != 0L) {
      // Each branch pairs one LiveData bit with the model and full-refresh bits; loading, for
      // example, uses 0x31 = 0x20 | 0x10 | 1.
      if ((flags & 0x31L) != 0L) {
        androidx.lifecycle.LiveData<Boolean> loadingData;
        if (model != null) {
          loadingData = model.loading;
        } else {
          loadingData = null;
        }
        // Slot 0 here is the localFieldId that v() turns back into bit 1. Slots 1 and 2 below
        // likewise match bits 2 and 4.
        z(0, loadingData);
        if (loadingData != null) {
          loading = loadingData.getValue();
        } else {
          loading = null;
        }
      } else {
        loading = null;
      }
      if ((flags & 0x32L) != 0L) {
        androidx.lifecycle.LiveData surveyData;
        if (model != null) {
          surveyData = model.survey;
        } else {
          surveyData = null;
        }
        z(1, surveyData);
        Survey survey;
        if (surveyData != null) {
          survey = (Survey) surveyData.getValue();
        } else {
          survey = null;
        }
        if (survey != null) {
          mainImgObsId = survey.getMainImgObsId();
        } else {
          mainImgObsId = null;
        }
      } else {
        mainImgObsId = null;
      }
      if ((flags & 0x34L) != 0L) {
        androidx.lifecycle.LiveData stepData;
        if (model != null) {
          stepData = model.step;
        } else {
          stepData = null;
        }
        z(2, stepData);
        // A missing model, missing LiveData or null value all compare unequal to REWARD, which
        // gives false.
        isReward = (stepData != null ? (SurveyStep) stepData.getValue() : null) == SurveyStep.REWARD;
      } else {
        isReward = false;
      }
    } else {
      loading = null;
      mainImgObsId = null;
      isReward = false;
    }
    if ((flags & 0x30L) != 0L) {
      header.setViewModel(model);
    }
    // When only the step changes, the flags are 4, so only this branch runs (4 & 0x34). The
    // content frame's visibility and the main image keep their last values.
    if ((0x34L & flags) != 0L) {
      BindingAdapters.setVisible(rootLayout, isReward);
      BindingAdapters.setVisible(coordinatorLayout, isReward);
    }
    if ((flags & 0x31L) != 0L) {
      BindingAdapters.setVisible(contentFrame, loading);
    }
    if ((flags & 0x32L) != 0L) {
      BindingAdapters.loadImage(mainImage, null, mainImgObsId);
    }
    // Called on every refresh, whatever the flags, after this binding's own views have been
    // updated.
    header.f();
  }

  @Override
  public final boolean m() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in the header counts too, so a clean screen with a dirty header still reports
    // true.
    if (header.m()) {
      return true;
    }
    return false;
  }

  @Override
  public final void p() {
    synchronized (this) {
      // Sets only bit 0x20, which every mask in e() includes, and then resets the header the same
      // way.
      dirtyFlags = 32L;
    }
    header.p();
    x();
  }

  @Override
  public final boolean v(int localFieldId, int fieldId, Object object) {
    boolean changed = false;
    // localFieldId 0 to 3 stand for loading, survey, step and the header. Any other id is not
    // observed and returns false.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2) {
          if (localFieldId != 3) {
            return false;
          }
          LayoutHeaderCommonBinding headerBinding = (LayoutHeaderCommonBinding) object;
          return onChangeHeader(fieldId);
        }
        LiveData stepData = (LiveData) object;
        return onChangeViewModelStep(fieldId);
      }
      LiveData surveyData = (LiveData) object;
      return onChangeViewModelSurvey(fieldId);
    }
    LiveData loadingData = (LiveData) object;
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public final void y(androidx.lifecycle.LifecycleOwner owner) {
    // Forwards the owner to the header after this binding's own handling.
    super.y(owner);
    header.y(owner);
  }
}
