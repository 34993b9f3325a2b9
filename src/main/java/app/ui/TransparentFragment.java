/*
 * Fragment whose view is the fragment_transparent layout, wrapped in a FrameBinding and returned
 * through the binding's root field.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.layout.FrameBinding;

import com.torvovio.line.android.contents.R;

public class TransparentFragment extends Fragment {
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transparent, container, false);
        // A null inflation result fails at once with the message rootView; otherwise the view must
        // be a FrameLayout for the cast below.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return (new FrameBinding((FrameLayout) view).root);
    }
}
