/*
 * Validates the email field of EmailVerificationActivity on each text change and drives its submit
 * state. Empty input hides the status icon and error, and the user's current address counts as
 * valid at once. A well-formed new address clears validity and asks the server through
 * checkEmailExists, with EmailStatusCallback handling the answer. Any other text shows the
 * invalid-address error and error background. Every branch sets emailValid and then calls
 * updateSubmitState, so the submit state always follows the latest input.
 */
package app.ui.listeners;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.activity.EmailVerificationActivity;

import app.remote.RetrofitClient;
import retrofit2.Call;
import androidx.core.content.ContextCompat;

public final class EmailTextWatcher
  implements TextWatcher
{
  public final EmailVerificationActivity activity;
  
  public EmailTextWatcher(EmailVerificationActivity paramEmailVerificationActivity)
  {
    this.activity = paramEmailVerificationActivity;
  }
  
  @Override
  public final void afterTextChanged(Editable paramEditable) {}
  
  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Reads the whole field text, not only the changed range that the int arguments describe.
    String text = paramCharSequence.toString();
    if (text.length() > 0)
    {
      // The status icon is visible for any non-empty input, whichever branch follows.
      this.activity.binding.statusIcon.setVisibility(View.VISIBLE);
      // The current address needs no server check
      if (text.equals(this.activity.currentUser.getEmail()))
      {
        this.activity.binding.errorLabel.setVisibility(View.GONE);
        View inputField = this.activity.binding.inputField;
        Context applicationContext = this.activity.getApplicationContext();
        inputField.setBackground(ContextCompat.getDrawable(applicationContext, R.drawable.sign_up_edit_text_background));
        this.activity.emailValid = true;
        this.activity.updateSubmitState();
        return;
      }
      // A well-formed address is checked by the server. emailValid stays false until
      // EmailStatusCallback answers.
      if (Patterns.EMAIL_ADDRESS.matcher(text).matches())
      {
        this.activity.emailValid = false;
        this.activity.updateSubmitState();
        Call<StatusResponse> call = RetrofitClient.getInstance(this.activity.getApplicationContext()).createApi().checkEmailExists(text);
        call.enqueue(new EmailStatusCallback(this.activity, this.activity.getApplicationContext(), call));
        return;
      }
      // Reached for non-empty text that is neither the current address nor matched by
      // Patterns.EMAIL_ADDRESS, for example "name@".
      this.activity.binding.errorLabel.setText(this.activity.getString(R.string.email_invalid_error));
      this.activity.binding.errorLabel.setVisibility(View.VISIBLE);
      View inputField = this.activity.binding.inputField;
      Context applicationContext = this.activity.getApplicationContext();
      inputField.setBackground(ContextCompat.getDrawable(applicationContext, R.drawable.sign_up_edit_text_background_error));
      this.activity.emailValid = false;
      this.activity.updateSubmitState();
      return;
    }
    // An empty field gets the neutral look with no error, but it still counts as not valid.
    this.activity.binding.statusIcon.setVisibility(View.INVISIBLE);
    this.activity.binding.errorLabel.setVisibility(View.GONE);
    View inputField = this.activity.binding.inputField;
    Context applicationContext = this.activity.getApplicationContext();
    inputField.setBackground(ContextCompat.getDrawable(applicationContext, R.drawable.sign_up_edit_text_background));
    this.activity.emailValid = false;
    this.activity.updateSubmitState();
  }
}
