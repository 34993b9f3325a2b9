package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.DialogCopyrightAgreeBinding;

public final class OptionsDialog extends Dialog {

    public final DialogCopyrightAgreeBinding binding;
    public final Context context;
    public boolean dismissed = false;

    public OptionsDialog(@NonNull Context context) {
        super(context);
        this.context = context;

        {
            // Must run before setContentView; Android throws if a window feature is requested
            // after content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        binding = DialogCopyrightAgreeBinding.inflate(LayoutInflater.from(context));

        setContentView((ConstraintLayout) binding.rootView);

        setCancelable(false);

        ((LinearLayout) binding.checkBox).setOnClickListener(new ToggleAgreeClickListener(this));
        ((TextView) binding.confirmButton).setOnClickListener(new CopyrightAgreeClickListener(this));
    }
}
