/*
 * Builds a dialog from the dialog_copyright_content layout and binds its close button and content
 * layout. It then sets DismissClickListener6 on the close button and posts ShowLayoutRunnable2 to
 * run 150 ms after construction. If either view is missing from the layout, construction ends in a
 * NullPointerException that names it.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvovio.line.android.contents.R;

import app.databinding.CopyrightBinding;

public final class CopyrightDialog extends Dialog {
    public final CopyrightBinding binding;

    public CopyrightDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, so this call comes ahead of it.
        requestWindowFeature(1);
        View inflated = LayoutInflater.from(context).inflate(R.layout.dialog_copyright_content, null, false);
        // i always holds the ID being looked up, so the exception below names the first view that
        // was not found.
        int i = R.id.copyrightContentCloseBtn;
        View closeBtn = ViewBindings.findChildViewById(inflated, R.id.copyrightContentCloseBtn);
        if (closeBtn != null) {
            i = R.id.copyrightContentLayout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.copyrightContentLayout);
            if (contentLayout != null) {
                binding = new CopyrightBinding((ConstraintLayout) inflated, closeBtn, contentLayout);
                setContentView(inflated);
                closeBtn.setOnClickListener(new DismissClickListener6(this));
                // The Handler binds to the looper of the thread that runs this constructor.
                new Handler().postDelayed(new ShowLayoutRunnable2(this), 150L);
                return;
            }
        }
        String resourceName = inflated.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
