// Stand-in for PhotoView (com.github.chrisbanes.photoview, not served here): the class is only
// named as a view type by DialogCopyrightAgreeBinding, so a plain image view is enough.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
