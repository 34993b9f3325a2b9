package app.ui;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Every method is empty, so registering this listener has no effect.
 */
public final class PageChangeAdapter extends ViewPager2.e {

    @Override
    public final void a(int i) {
    }

    @Override
    public final void b(float f, int i, int i2) {
    }

    @Override
    public final void c(int i) {
    }
}
