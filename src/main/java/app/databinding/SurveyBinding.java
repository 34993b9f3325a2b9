/*
 * Abstract data-binding class for the survey layout, holding final references to seven check
 * boxes, an included binding, one answer field, three title and description pairs and a footer. A
 * generated subclass implements setViewModel. The constructor hands 11, the root and the binding
 * component to ViewDataBinding and then stores each view, filling inputEdit and consentText as
 * second names for answerInput and surveyFooter.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torvovio.line.android.contents.ui.survey.SurveyViewModel;

public abstract class SurveyBinding extends ViewDataBinding {
  public final CheckBox checkOption1;

  public final CheckBox checkOption2;

  public final CheckBox checkOption3;

  public final CheckBox checkOption4;

  public final CheckBox checkOption5;

  public final CheckBox checkOption6;

  public final CheckBox checkOption7;

  public final DiscoverUserAdapter includedBinding;

  public final EditText answerInput;

  public final TextView surveyTitle1;

  public final TextView surveyDescription1;

  public final TextView surveyTitle2;

  public final TextView surveyDescription2;

  public final TextView surveyTitle3;

  public final TextView surveyDescription3;

  public final TextView surveyFooter;

  /**
   * mViewModel and viewModel are separate mutable fields; this class assigns neither, and setting
   * one leaves the other unchanged.
   */
  public SurveyViewModel mViewModel;
  // The names the generated subclass and the survey screen use.
  public SurveyViewModel viewModel;
  public final EditText inputEdit;
  public final TextView consentText;

  public SurveyBinding(Object _bindingComponent, View _root,
      CheckBox checkOption1, CheckBox checkOption2, CheckBox checkOption3, CheckBox checkOption4,
      CheckBox checkOption5, CheckBox checkOption6, CheckBox checkOption7,
      DiscoverUserAdapter includedBinding, EditText answerInput, TextView surveyTitle1,
      TextView surveyDescription1, TextView surveyTitle2, TextView surveyDescription2,
      TextView surveyTitle3, TextView surveyDescription3, TextView surveyFooter) {
    super(11, _root, _bindingComponent);
    this.checkOption1 = checkOption1;
    this.checkOption2 = checkOption2;
    this.checkOption3 = checkOption3;
    this.checkOption4 = checkOption4;
    this.checkOption5 = checkOption5;
    this.checkOption6 = checkOption6;
    this.checkOption7 = checkOption7;
    this.includedBinding = includedBinding;
    this.answerInput = answerInput;
    this.surveyTitle1 = surveyTitle1;
    this.surveyDescription1 = surveyDescription1;
    this.surveyTitle2 = surveyTitle2;
    this.surveyDescription2 = surveyDescription2;
    this.surveyTitle3 = surveyTitle3;
    this.surveyDescription3 = surveyDescription3;
    this.surveyFooter = surveyFooter;
    // Same EditText as answerInput; both names refer to one view.
    this.inputEdit = answerInput;
    // Same TextView as surveyFooter, stored under a second name.
    this.consentText = surveyFooter;
  }

  /**
   * Abstract, so each concrete binding decides which field it stores the model in and how it
   * refreshes the views.
   */
  public abstract void setViewModel(SurveyViewModel viewModel);
}
