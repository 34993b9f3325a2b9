/*
 * Builds the text-entry dialog used with a TemplateFragment: it inflates the edit-text layout,
 * binds four required views into a ProfileDialogBinding and throws if any of them is missing. A
 * type of 1 copies text, size, gravity, font and colour from the fragment's selected LayerView
 * into the input. A type of 0 starts empty with a default centred style sized from the canvas
 * width, and any other type skips both set-up branches. In every case, the done, cancel and
 * background views get listeners that hold this dialog, and a FocusEditTextRunnable is posted to
 * run 300 ms later.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.k_2;
import app.support.AppConstants;

import app.databinding.ProfileDialogBinding;
import app.editor.LayerView;

import com.torvovio.line.android.contents.R;

public final class EditTextDialog extends Dialog {
    public final Activity activity;
    /**
     * Always this same instance; it is assigned in the constructor.
     */
    public final EditTextDialog dialog;
    public LayerView textItem;
    public final ProfileDialogBinding binding;
    public final int type;

    public EditTextDialog(Context context, final TemplateFragment templateFragment, int type) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        this.type = type;
        dialog = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_template_edit_text, null, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.templateEditTextBackground;
        // Each lookup first stores its id in missingId, so when a lookup returns null the throw at
        // the end names that view. For example, if only the done button is absent, the message
        // names templateEditTextDialogDoneBtn.
        FrameLayout background = (FrameLayout) k_2.q(view, R.id.templateEditTextBackground);
        if (background != null) {
            missingId = R.id.templateEditTextDialogCancelBtn;
            TextView cancelButton = (TextView) k_2.q(view, R.id.templateEditTextDialogCancelBtn);
            if (cancelButton != null) {
                missingId = R.id.templateEditTextDialogDoneBtn;
                TextView doneButton = (TextView) k_2.q(view, R.id.templateEditTextDialogDoneBtn);
                if (doneButton != null) {
                    missingId = R.id.templateEditTextInput;
                    EditText input = (EditText) k_2.q(view, R.id.templateEditTextInput);
                    if (input != null) {
                        LinearLayout root = (LinearLayout) view;
                        binding = new ProfileDialogBinding(root, background, cancelButton, doneButton, input);
                        setContentView(root);
                        final int[] videos = AppConstants.PALETTE;
                        if (type == 1) {
                            // Prefilling expects a selected view while selectedTool is 2; in any
                            // other state, dismiss() is requested.
                            if (templateFragment.selectedView == null || templateFragment.selectedTool != 2) {
                                this.dismiss();
                            }
                            textItem = (LayerView) templateFragment.selectedView;
                            //Nullable variable
                            String text = textItem.getText();
                            float textSize = textItem.getTextSize();
                            int verticalAlignment = textItem.getTextGravity();
                            String font = textItem.getTextFont();
                            int textColor = textItem.getTextColor();

                            if (text != null) {
                                EditText textView = input;

                                textView.setText(text);
                                // A value of -1 from the layer leaves that property at the layout
                                // default. The size is applied in raw pixels.
                                if (textSize != -1) textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                                if (verticalAlignment != -1) textView.setGravity(verticalAlignment);
                                if (!font.equals("")) {
                                    // Font files are read from the app assets under fonts/, with
                                    // the file name supplied by AppConstants.fontFile.
                                    Typeface typeface = Typeface.createFromAsset(
                                        getContext().getAssets(),
                                        "fonts/" + AppConstants.fontFile(font)
                                    );
                                    textView.setTypeface(typeface);
                                }
                                if (textColor != -1) {
                                    // A colour listed in AppConstants.PALETTE goes through AppConstants.opaque first. Any
                                    // other value is applied directly as a colour int.
                                    if (kotlin.collections.ArraysKt.contains(videos, textColor)) textView.setTextColor(AppConstants.opaque(textColor));
                                    else textView.setTextColor(textColor);
                                }
                            }
                        } else if (type == 0) {
                            input.getText().clear();
                            // Unlike the pixel size used for type 1, this size is in sp:
                            // canvasWidth × 0.2 / 3.5. For example, a canvas 1050 wide gives 210 /
                            // 3.5 = 60 sp.
                            input.setTextSize(TypedValue.COMPLEX_UNIT_SP, templateFragment.canvasWidth * 0.2f / 3.5f);
                            input.setGravity(Gravity.CENTER);
                            input.setTypeface(Typeface.createFromAsset(
                                getContext().getAssets(),
                                "fonts/" + AppConstants.fontFile(AppConstants.FONT_NAMES[11])
                            ));
                            // Starts with the first palette colour, passed through
                            // AppConstants.opaque just as palette colours are in the type 1
                            // branch.
                            input.setTextColor(AppConstants.opaque(videos[0]));
                        }

                        doneButton.setOnClickListener(new TemplateSubmitClickListener(this));
                        cancelButton.setOnClickListener(new DialogDismissClickListener(this));
                        background.setOnClickListener(new TemplateTitleConfirmListener(this));

                        // new Handler() binds to the calling thread's Looper, so the runnable runs
                        // on that thread after a 300 ms delay.
                        new Handler().postDelayed(new FocusEditTextRunnable(this), 300);
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null, at which point missingId holds that view's id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
