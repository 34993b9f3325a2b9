/*
 * Submit handler for the template text dialog. It passes the entered text to the
 * TemplateEditActivity according to the dialog's type, then closes the dialog.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class TemplateSubmitClickListener implements View.OnClickListener
{
    public final EditTextDialog host;

    public TemplateSubmitClickListener(EditTextDialog editTextDialog)
    {
        this.host = editTextDialog;
    }

    @Override
    public final void onClick(View v)
    {
        String text = ((EditText) host.binding.editText).getText().toString();
        // Empty text is ignored, but the dialog still closes. Type 1 calls setTextAndRefresh, and
        // type 0 adds an item sized from the edit field's measured width and height. Any other
        // type does nothing.
        if (text.length() > 0)
        {
            if (host.type == 1)
            {
                ((TemplateEditActivity) host.activity).setTextAndRefresh(text);
            }
            else if (host.type == 0)
            {
                ((TemplateEditActivity) host.activity)
                        .addImageItem(((EditText) host.binding.editText).getMeasuredWidth(), text, ((EditText) host.binding.editText)
                                      .getMeasuredHeight());
            }
        }

        host.dismiss();
    }
}
