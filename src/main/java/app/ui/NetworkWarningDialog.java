package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.torvovio.line.android.contents.R;

/**
 * Shown when a call of the editor fails: says the network is unavailable and offers a retry,
 * which closes the dialog once a network is connected (RetryClickListener).
 */
public final class NetworkWarningDialog extends Dialog {

    /** Views of dialog_network_warning. */
    public static final class Binding {
        public final View root;
        public final View retryLayout;
        public final View retryButton;
        public final View progressBar;

        Binding(View root) {
            this.root = root;
            this.retryLayout = root.findViewById(R.id.networkWarningRetryLayout);
            this.retryButton = root.findViewById(R.id.networkWarningRetryBtn);
            this.progressBar = root.findViewById(R.id.networkWarningProgress);
        }
    }

    public final Context context;
    public final Binding binding;

    public NetworkWarningDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = new Binding(LayoutInflater.from(context).inflate(R.layout.dialog_network_warning, null, false));
        setContentView(binding.root);
        setCancelable(false);
        binding.retryButton.setOnClickListener(new RetryClickListener(this));
    }
}
