/*
 * Passes the dialog's text to TemplateEditActivity and always closes EditTextDialog. Type 1 calls
 * setTextAndRefresh with the text, and type 0 calls addImageItem with the text and the edit
 * field's measured width and height. Empty text or any other type only dismisses.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class TemplateTitleConfirmListener implements View.OnClickListener {
    public final EditTextDialog host;

    public TemplateTitleConfirmListener(EditTextDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        final String data = ((EditText) host.binding.editText).getText().toString();
        if (data.length() > 0) {
            if (host.type == 1) {
                ((TemplateEditActivity) host.activity).setTextAndRefresh(data);
            } else if (host.type == 0) {
                ((TemplateEditActivity) host.activity).addImageItem(((EditText) host.binding.editText).getMeasuredWidth(), data, ((EditText) host.binding.editText).getMeasuredHeight());
            }
        }
        host.dismiss();
    }
}
