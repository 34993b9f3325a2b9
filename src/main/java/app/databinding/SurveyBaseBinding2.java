/*
 * Abstract base for survey screens that show a title view and take a SurveyViewModel. Subclasses
 * such as SurveyTermsBinding store the model in viewModel and mark their views dirty.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvovio.line.android.contents.ui.survey.SurveyViewModel;

public abstract class SurveyBaseBinding2 extends ViewDataBinding
{
  public SurveyViewModel viewModel;
  public final TextView titleText;

  public SurveyBaseBinding2(
            Object bindingComponent, View root, TextView titleText)
  {
    super(1, root, bindingComponent);
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable SurveyViewModel viewModel);
}
