/*
 * Binds the survey screen's views to a SurveyViewModel in both directions. Observable model fields
 * and the step LiveData are registered as local fields 0 to 10. A change reaches v(), which sets
 * one bit in mDirtyFlags, and the rebind then runs executeBindings, which snapshots and clears the
 * bits and refreshes only the views whose mask matches. Checkbox toggles and text edits flow back
 * into the model through the inverse listeners. Clicks on the next button and the footer go to
 * onSurveyAction, and clicks on option labels toggle answers through SurveyOptionClickListener. An
 * included header binding shares the view model and the lifecycle owner.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.support.AppUtils;
import app.survey.image.SurveyStep;
import app.survey.image.CompleteSurveyOpenAction;
import adapters.BindingAdapters;
import callback.ClickCallback;
import androidx.appcompat.content.res.AppCompatResources;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.data.entity.SurveyPayload;
import com.torvovio.line.android.contents.deco.DecoApplication;
import com.torvovio.line.android.contents.ui.survey.SurveyViewModel;

public final class SurveyBindingImpl extends SurveyBinding implements ClickCallback.Listener {

    /**
     * These tell mapBindings that view 1 holds the included header layout, placed at index 18, and
     * which resource ids map to indexes 19 to 23. Both are filled once in the static block.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Source ids 1 and 2 match the two branches of onSurveyAction; executeBindings attaches id 1
     * to the footer and id 2 to the next button.
     */
    public final ClickCallback mClickCallback1;
    public final ClickCallback mClickCallback2;
    /**
     * Created on the first bind that has a non-null view model and reused after that; later binds
     * only swap its model reference.
     */
    public SurveyOptionClickListener mOptionClickListener;
    /**
     * There is one inverse listener per checkbox, attached during a full rebind, and each copies
     * its box's checked state into the matching model boolean.
     */
    public final InverseBindingListener mCheckbox1Listener;
    public final InverseBindingListener mCheckbox2Listener;
    public final InverseBindingListener mCheckbox3Listener;
    public final InverseBindingListener mCheckbox4Listener;
    public final InverseBindingListener mCheckbox5Listener;
    public final InverseBindingListener mCheckbox6Listener;
    public final InverseBindingListener mCheckbox7Listener;
    /**
     * Copies answerInput's text back into the model's inputText field; it is wrapped in a text
     * watcher during a full rebind.
     */
    public final InverseBindingListener mTextListener;
    /**
     * Pending work as bits: 1 termsAgreed, 2 question2Male, 4 step, 8 question2Female, 16
     * question3Option2, 32 question3Option4, 64 included binding, 128 inputText, 256
     * submitEnabled, 512 question3Option1, 1024 question3Option3, 2048 a new view model, 4096 full
     * rebind. After construction it is read and written under synchronized(this).
     */
    public long mDirtyFlags;
    /**
     * Root scroll view, shown or hidden according to the current step.
     */
    public final NestedScrollView mboundView0;
    /**
     * Next button; its background follows submitEnabled and its clicks go to source id 2.
     */
    public final TextView mNextButton;

    public SurveyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 24 views: tagged views at indexes 0 to 17, the included header at
        // 18 and the id-only views at 19 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private SurveyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 is the answer EditText, indexes 3 to 16 alternate between checkboxes and text
        // views, and index 18 is the included header.
        super(bindingComponent, root, (CheckBox) bindings[5], (CheckBox) bindings[3], (CheckBox) bindings[7], (CheckBox) bindings[9], (CheckBox) bindings[11], (CheckBox) bindings[13], (CheckBox) bindings[15], (DiscoverUserAdapter) bindings[18], (EditText) bindings[2], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[14], (TextView) bindings[16]);
        // Boxes map to model fields as follows: checkOption1 to question2Female, 2 to
        // question2Male, 3 to 6 to question3Option1 to question3Option4, and 7 to termsAgreed.
        // Each listener does nothing when no view model is set or the field is null.
        this.mCheckbox1Listener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                boolean checked = checkOption1.isChecked();
                SurveyViewModel model = viewModel;
                if (model != null) {
                    androidx.databinding.j_2 value = model.question2Female;
                    if (value != null) {
                        value.e(checked);
                    }

                }
            }
        };
        this.mCheckbox2Listener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                boolean checked = checkOption2.isChecked();
                SurveyViewModel model = viewModel;
                if (model != null) {
                    androidx.databinding.j_2 value = model.question2Male;
                    if (value != null) {
                        value.e(checked);
                    }

                }
            }
        };
        this.mCheckbox3Listener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                boolean checked = checkOption3.isChecked();
                SurveyViewModel model = viewModel;
                if (model != null) {
                    androidx.databinding.j_2 value = model.question3Option1;
                    if (value != null) {
                        value.e(checked);
                    }

                }
            }
        };
        this.mCheckbox4Listener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                boolean checked = checkOption4.isChecked();
                SurveyViewModel model = viewModel;
                if (model != null) {
                    androidx.databinding.j_2 value = model.question3Option2;
                    if (value != null) {
                        value.e(checked);
                    }

                }
            }
        };
        this.mCheckbox5Listener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                boolean checked = checkOption5.isChecked();
                SurveyViewModel model = viewModel;
                if (model != null) {
                    androidx.databinding.j_2 value = model.question3Option3;
                    if (value != null) {
                        value.e(checked);
                    }

                }
            }
        };
        this.mCheckbox6Listener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                boolean checked = checkOption6.isChecked();
                SurveyViewModel model = viewModel;
                if (model != null) {
                    androidx.databinding.j_2 value = model.question3Option4;
                    if (value != null) {
                        value.e(checked);
                    }

                }
            }
        };
        this.mCheckbox7Listener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                boolean checked = checkOption7.isChecked();
                SurveyViewModel model = viewModel;
                if (model != null) {
                    androidx.databinding.j_2 value = model.termsAgreed;
                    if (value != null) {
                        value.e(checked);
                    }

                }
            }
        };
        this.mTextListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                String text = answerInput.getText().toString();
                SurveyViewModel model = viewModel;
                if (model != null) {
                    androidx.databinding.k_2 field = model.inputText;
                    // Skips only when text is the very same String instance already held;
                    // otherwise it stores the text and notifies observers.
                    if (field != null && text != field.n) {
                        field.n = text;
                        androidx.databinding.c_2 callbacks;
                        // The callback list is read under the field's lock but invoked outside it,
                        // so observers run without holding that lock. With no observers
                        // registered, the method returns after storing the text.
                        synchronized (field) {
                            callbacks = field.m;
                            if (callbacks == null) {
                                return;
                            }
                        }

                        // Field id 0 signals a whole-value change; once executeBindings has
                        // registered this field as slot 7, it comes back through v() and sets bit
                        // 128.
                        callbacks.c(0, field);
                    }
                }
            }
        };
        // invalidateAll, at the end of the constructor, replaces this with 4096.
        this.mDirtyFlags = -1L;
        // Binding tags are cleared once mapBindings has used them to find the views.
        this.checkOption1.setTag((Object) null);
        this.checkOption2.setTag((Object) null);
        this.checkOption3.setTag((Object) null);
        this.checkOption4.setTag((Object) null);
        this.checkOption5.setTag((Object) null);
        this.checkOption6.setTag((Object) null);
        this.checkOption7.setTag((Object) null);
        if (this.includedBinding != null) {
            this.includedBinding.w = this;
        }

        this.answerInput.setTag((Object) null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag((Object) null);
        ((ConstraintLayout) bindings[1]).setTag((Object) null);
        this.mNextButton = (TextView) bindings[17];
        this.mNextButton.setTag((Object) null);
        this.surveyTitle1.setTag((Object) null);
        this.surveyDescription1.setTag((Object) null);
        this.surveyTitle2.setTag((Object) null);
        this.surveyDescription2.setTag((Object) null);
        this.surveyTitle3.setTag((Object) null);
        this.surveyDescription3.setTag((Object) null);
        this.surveyFooter.setTag((Object) null);
        // Lets the root view be mapped back to this binding.
        root.setTag(R.id.dataBinding, this);
        this.mClickCallback1 = new ClickCallback(this, 1);
        this.mClickCallback2 = new ClickCallback(this, 2);
        // Sets the full-rebind bit and schedules the first executeBindings.
        this.invalidateAll();
    }

    @Override
    public final boolean v(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        switch (localFieldId) {
            // Slot 0 is termsAgreed, handled inline with bit 1.
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                        changed = true;
                    }
                }
                break;
            case 1:
                changed = onChangeMale(fieldId);
                break;
            case 2:
                changed = onChangeStep(fieldId);
                break;
            case 3:
                changed = onChangeFemale(fieldId);
                break;
            case 4:
                changed = onChangeOption2(fieldId);
                break;
            case 5:
                changed = onChangeOption4(fieldId);
                break;
            case 6:
                changed = onChangeIncludedBinding(fieldId);
                break;
            case 7:
                changed = onChangeInputText(fieldId);
                break;
            case 8:
                changed = onChangeSubmitEnabled(fieldId);
                break;
            case 9:
                changed = onChangeOption1(fieldId);
                break;
            case 10:
                changed = onChangeOption3(fieldId);
                break;
            default:
                break;
        }

        return changed;
    }

    @Override
    public final void setViewModel(SurveyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2048L;
        }

        this.notifyPropertyChanged(6);
        this.requestRebind();
    }

    /**
     * Each onChange helper sets the one bit for its slot, and that bit decides which view blocks
     * executeBindings runs again.
     */
    public final boolean onChangeMale(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeStep(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeFemale(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 64 is outside the 8127 mask in executeBindings and selects none of the view updates
     * there, but hasPendingBindings still counts it as pending.
     */
    public final boolean onChangeIncludedBinding(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeInputText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeOption2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeOption4(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeSubmitEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeOption1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeOption3(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onSurveyAction(int sourceId) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                SurveyViewModel model = this.viewModel;
                // Submission runs only while submitEnabled is true, the same value that selects
                // the active button background.
                if (model != null && model.submitEnabled.n) {
                    DecoApplication current = DecoApplication.instance;
                    String uuid = AppUtils.getUuid(DecoApplication.Companion.getInstance());
                    // The payload is built at click time from the uuid returned by AppUtils, the
                    // tooltip variant, false, the typed answer, the gender and the selected ids.
                    SurveyPayload payload = new SurveyPayload(uuid, model.getTooltipVariant(), false, (String) model.inputText.n, model.getGender(), model.getSelectedIds());
                    DecoApplication application = DecoApplication.Companion.getInstance();
                    new CompleteSurveyOpenAction(application, payload, model).invoke();
                    model.preferences.put("default", "pref_tooltip_survey", 2);
                }
            }
        } else {
            SurveyViewModel model = this.viewModel;
            if (model != null) {
                model.stepRequest.setValue(SurveyStep.TERMS);
            }
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        // Flags are copied and cleared in one locked step, so a change reported during binding
        // sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SurveyViewModel viewModel = this.viewModel;
        String answerText = null;
        boolean maleChecked = false;
        boolean option4Checked = false;
        boolean option2Checked = false;
        boolean femaleChecked = false;
        boolean isSurveyStep = false;
        SurveyStep step = null;
        SurveyOptionClickListener optionClickListener = null;
        boolean termsChecked = false;
        boolean option1Checked = false;
        boolean option3Checked = false;
        Drawable nextBackground = null;
        // 8127 covers every bit from 1 to 4096 except 64, so any model-side change enters this
        // block.
        if ((8127L & dirtyFlags) != 0L) {
            if ((6145L & dirtyFlags) != 0L) {
                androidx.databinding.j_2 termsAgreed;
                if (viewModel != null) {
                    termsAgreed = viewModel.termsAgreed;
                } else {
                    termsAgreed = null;
                }

                // updateRegistration points slot 0 at the current model's observable in place of
                // any earlier one. With a null model the slot is cleared and the box reads false.
                this.updateRegistration(0, termsAgreed);
                if (termsAgreed != null) {
                    termsChecked = termsAgreed.n;
                }
            }

            // The click listener depends only on the model itself, so it is rebuilt only for bits
            // 2048 or 4096. With a null model, optionClickListener stays null and the option
            // labels lose their click listeners.
            if ((6144L & dirtyFlags) != 0L && viewModel != null) {
                SurveyOptionClickListener listener = this.mOptionClickListener;
                if (listener == null) {
                    listener = new SurveyOptionClickListener();
                    this.mOptionClickListener = listener;
                }

                listener.mViewModel = viewModel;
                optionClickListener = listener;
            }

            if ((6146L & dirtyFlags) != 0L) {
                androidx.databinding.j_2 male;
                if (viewModel != null) {
                    male = viewModel.question2Male;
                } else {
                    male = null;
                }

                this.updateRegistration(1, male);
                if (male != null) {
                    maleChecked = male.n;
                }
            }

            if ((6148L & dirtyFlags) != 0L) {
                androidx.lifecycle.LiveData stepData;
                if (viewModel != null) {
                    stepData = viewModel.step;
                } else {
                    stepData = null;
                }

                // LiveData is registered separately from the observables; its updates reach v() as
                // slot 2 and set bit 4.
                this.updateLiveDataRegistration(2, stepData);
                if (stepData != null) {
                    step = (SurveyStep) stepData.getValue();
                }

                if (step == SurveyStep.SURVEY) {
                    isSurveyStep = true;
                }

                if ((6148L & dirtyFlags) != 0L) {
                    // Bits 65536 and 32768 record the branch in the local copy only; 32768 makes
                    // the terms-step comparison below run.
                    if (isSurveyStep) {
                        dirtyFlags |= 65536L;
                    } else {
                        dirtyFlags |= 32768L;
                    }
                }
            }

            if ((6152L & dirtyFlags) != 0L) {
                androidx.databinding.j_2 female;
                if (viewModel != null) {
                    female = viewModel.question2Female;
                } else {
                    female = null;
                }

                this.updateRegistration(3, female);
                if (female != null) {
                    femaleChecked = female.n;
                }
            }

            androidx.databinding.j_2 option;
            if ((6160L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    option = viewModel.question3Option2;
                } else {
                    option = null;
                }

                this.updateRegistration(4, option);
                if (option != null) {
                    option2Checked = option.n;
                } else {
                    option2Checked = false;
                }
            }

            if ((6176L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    option = viewModel.question3Option4;
                } else {
                    option = null;
                }

                this.updateRegistration(5, option);
                if (option != null) {
                    option4Checked = option.n;
                } else {
                    option4Checked = false;
                }
            }

            if ((6272L & dirtyFlags) != 0L) {
                androidx.databinding.k_2 inputText;
                if (viewModel != null) {
                    inputText = viewModel.inputText;
                } else {
                    inputText = null;
                }

                this.updateRegistration(7, inputText);
                if (inputText != null) {
                    answerText = (String) inputText.n;
                }
            }

            // 6400 is bits 256, 2048 and 4096.
            long submitFlags = dirtyFlags & 6400L;
            if (submitFlags != 0L) {
                if (viewModel != null) {
                    option = viewModel.submitEnabled;
                } else {
                    option = null;
                }

                this.updateRegistration(8, option);
                boolean submitEnabled;
                if (option != null) {
                    submitEnabled = option.n;
                } else {
                    submitEnabled = false;
                }

                if (submitFlags != 0L) {
                    if (submitEnabled) {
                        dirtyFlags |= 16384L;
                    } else {
                        dirtyFlags |= 8192L;
                    }
                }

                // Example: submitEnabled false, or no model, gives the inactive background, and
                // true gives the active one.
                nextBackground = AppCompatResources.getDrawable(this.mNextButton.getContext(), submitEnabled ? R.drawable.copyright_agree_dialog_button_background_active : R.drawable.copyright_agree_dialog_button_background_inactive);
            }

            if ((dirtyFlags & 6656L) != 0L) {
                if (viewModel != null) {
                    option = viewModel.question3Option1;
                } else {
                    option = null;
                }

                this.updateRegistration(9, option);
                if (option != null) {
                    option1Checked = option.n;
                } else {
                    option1Checked = false;
                }
            }

            if ((dirtyFlags & 7168L) != 0L) {
                if (viewModel != null) {
                    option = viewModel.question3Option3;
                } else {
                    option = null;
                }

                this.updateRegistration(10, option);
                if (option != null) {
                    option3Checked = option.n;
                } else {
                    option3Checked = false;
                }
            }
        }

        // Evaluated only when the step is not SURVEY, because a SURVEY step is already visible.
        boolean isTermsStep = false;
        if ((32768L & dirtyFlags) != 0L) {
            isTermsStep = step == SurveyStep.TERMS;
        }

        // the content is shown on the survey step and on the terms step
        boolean visible = false;
        // Example: step TERMS gives isSurveyStep false, then bit 32768, isTermsStep true and
        // visible true. Any other step, or no model so that step is null, hides the content.
        if ((6148L & dirtyFlags) != 0L) {
            Boolean showContent = null;
            if (isSurveyStep) {
                showContent = true;
            } else {
                showContent = isTermsStep;
            }

            if (showContent != null) {
                visible = showContent;
            } else {
                visible = false;
            }
        }

        // Each checkbox block runs on its own field bit or on 2048 or 4096; for example, 6152 is 8
        // plus those two, so checkOption1 follows question2Female.
        if ((dirtyFlags & 6152L) != 0L) {
            s0.b_2.a(this.checkOption1, femaleChecked);
        }

        // Bit 4096 comes from invalidateAll, so listeners and watchers are attached on full
        // rebinds and not on every field change.
        if ((dirtyFlags & 4096L) != 0L) {
            s0.b_2.b(this.checkOption1, this.mCheckbox1Listener);
            s0.b_2.b(this.checkOption2, this.mCheckbox2Listener);
            s0.b_2.b(this.checkOption3, this.mCheckbox3Listener);
            s0.b_2.b(this.checkOption4, this.mCheckbox4Listener);
            s0.b_2.b(this.checkOption5, this.mCheckbox5Listener);
            s0.b_2.b(this.checkOption6, this.mCheckbox6Listener);
            s0.b_2.b(this.checkOption7, this.mCheckbox7Listener);
            EditText inputView = this.answerInput;
            InverseBindingListener textListener = this.mTextListener;
            s0.d_2 textWatcher;
            if (textListener == null) {
                textWatcher = null;
            } else {
                textWatcher = new s0.d_2(textListener);
            }

            int trackerState = s0.c_2.a;
            // swap the watcher kept in the view's tag for the new one
            Object previousTag = inputView.getTag(R.id.textWatcher);
            inputView.setTag(R.id.textWatcher, textWatcher);
            TextWatcher previousWatcher = (TextWatcher) previousTag;
            // Removing the previous watcher keeps repeated full rebinds from stacking watchers on
            // the field.
            if (previousWatcher != null) {
                inputView.removeTextChangedListener(previousWatcher);
            }

            if (textWatcher != null) {
                inputView.addTextChangedListener(textWatcher);
            }

            // Ids 2 and 1 select the submit branch and the terms branch of onSurveyAction.
            this.mNextButton.setOnClickListener(this.mClickCallback2);
            this.surveyFooter.setOnClickListener(this.mClickCallback1);
        }

        if ((dirtyFlags & 6146L) != 0L) {
            s0.b_2.a(this.checkOption2, maleChecked);
        }

        if ((dirtyFlags & 6656L) != 0L) {
            s0.b_2.a(this.checkOption3, option1Checked);
        }

        if ((dirtyFlags & 6160L) != 0L) {
            s0.b_2.a(this.checkOption4, option2Checked);
        }

        if ((dirtyFlags & 7168L) != 0L) {
            s0.b_2.a(this.checkOption5, option3Checked);
        }

        if ((dirtyFlags & 6176L) != 0L) {
            s0.b_2.a(this.checkOption6, option4Checked);
        }

        if ((dirtyFlags & 6145L) != 0L) {
            s0.b_2.a(this.checkOption7, termsChecked);
        }

        // The included header gets the same view model, and all six option labels share one toggle
        // listener that dispatches on the view id.
        if ((dirtyFlags & 6144L) != 0L) {
            this.includedBinding.setViewModel(viewModel);
            this.surveyTitle1.setOnClickListener(optionClickListener);
            this.surveyDescription1.setOnClickListener(optionClickListener);
            this.surveyTitle2.setOnClickListener(optionClickListener);
            this.surveyDescription2.setOnClickListener(optionClickListener);
            this.surveyTitle3.setOnClickListener(optionClickListener);
            this.surveyDescription3.setOnClickListener(optionClickListener);
        }

        // 6272 is bit 128 plus 2048 and 4096.
        if ((dirtyFlags & 6272L) != 0L) {
            s0.e.a(this.answerInput, answerText);
        }

        if ((dirtyFlags & 6148L) != 0L) {
            BindingAdapters.setVisible(this.mboundView0, visible);
        }

        if ((dirtyFlags & 6400L) != 0L) {
            this.mNextButton.setBackground(nextBackground);
        }

        this.includedBinding.f();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4096L;
        }

        this.includedBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.includedBinding.setLifecycleOwner(owner);
    }

    static {
        // 24 matches the view count given to mapBindings, and index 1 is the layout that holds the
        // included header.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes = includes;
        includes.layouts[1] = new String[]{"layout_header_common"};
        includes.indexes[1] = new int[]{18};
        includes.layoutIds[1] = new int[]{R.layout.layout_header_common};
        sViewsWithIds = new SparseIntArray();
        // These views are found by resource id rather than by binding tag; they take indexes 19 to
        // 23 but get no field here.
        sViewsWithIds.put(R.id.textViewQuestion1, 19);
        sViewsWithIds.put(R.id.textViewQuestion2, 20);
        sViewsWithIds.put(R.id.textViewQuestion3, 21);
        sViewsWithIds.put(R.id.viewDivider, 22);
        sViewsWithIds.put(R.id.textQuestion4_sub, 23);
    }

    /**
     * Toggles an answer when its label is clicked. executeBindings sets mViewModel before
     * attaching the listener, and only does so when the model is non-null.
     */
    public static final class SurveyOptionClickListener implements View.OnClickListener {
        public SurveyViewModel mViewModel;

        @Override
        public final void onClick(View view) {
            SurveyViewModel model = this.mViewModel;
            // Each id inverts the current value of the matching model boolean, and clicks from a
            // view with any other id do nothing.
            switch (view.getId()) {
                case R.id.textQuestion2_female: {
                    androidx.databinding.j_2 female = model.question2Female;
                    female.e(!female.n);
                    break;
                }
                case R.id.textQuestion2_male: {
                    androidx.databinding.j_2 male = model.question2Male;
                    male.e(!male.n);
                    break;
                }
                case R.id.textQuestion3_1: {
                    androidx.databinding.j_2 option1 = model.question3Option1;
                    option1.e(!option1.n);
                    break;
                }
                case R.id.textQuestion3_2: {
                    androidx.databinding.j_2 option2 = model.question3Option2;
                    option2.e(!option2.n);
                    break;
                }
                case R.id.textQuestion3_3: {
                    androidx.databinding.j_2 option3 = model.question3Option3;
                    option3.e(!option3.n);
                    break;
                }
                case R.id.textQuestion3_4: {
                    androidx.databinding.j_2 option4 = model.question3Option4;
                    option4.e(!option4.n);
                    break;
                }
                default:
                    break;
            }
        }
    }
}
