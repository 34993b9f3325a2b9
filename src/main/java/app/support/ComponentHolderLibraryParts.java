// The library half of the merged ComponentHolder (emoji2 EditText helper, Firebase messaging and
// measurement internals under obfuscated names): the lines as the first commit had them, moved out
// of ComponentHolder, which keeps the app's own part (kind 0, the analytics wrapper). No project
// code calls these; the file is left out of the build (see README).
package app.support;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.activity.l_2;

import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.p_2;
import com.google.android.gms.internal.measurement.r1_2;
import com.google.android.gms.internal.measurement.y1_2;
import n.e;
import s6.c_2;
import s6.g_2;
import s6.h_2;
import tb.i_2;
import tb.t_2;
import v5.k_2;
public final class ComponentHolder implements s6.a_2, c_2, c0_2 {
    public ComponentHolder(k_2 manager, h_2 tTask) {
        kind = 6;
        this.extra = manager;
        this.target = tTask;
    }

    public ComponentHolder(EditText editText) {
        kind = 1;
        this.target = editText;
        this.extra = new v0.a_2(editText);
    }

    @Override
    public e a(p_2 value) {
        String cName = (String)this.extra;
        e result = (e) this.target;
        result.i(cName, value);
        return (e) this.target;
    }

    @Override
    public void c(g_2 task) {
        k_2 manager = (k_2) this.extra;
        manager.b.remove((h_2) this.target);
    }

    /**
     * An already wrapped listener is returned as is so it is never wrapped twice; null stays null.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        ((v0.a_2)this.extra).a.getClass();
        if (keyListener instanceof v0.e) {
            return keyListener;
        } else if (keyListener == null) {
            return null;
        } else {
            return new v0.e(keyListener);
        }
    }

    @Override
    public Object e(g_2 task) {
        s5.c_2 service = (s5.c_2)this.target;
        Bundle bundle = (Bundle)this.extra;
        service.getClass();
        if (!task.m()) {
            return task;
        }
        Bundle bundle2 = (Bundle) task.i();
        if (!(bundle2 != null && bundle2.containsKey("google.messenger"))) {
            return task;
        }
        return service.e(bundle).n(Runnable::run, i_2.w);
    }

    /**
     * setKeyListener can change the view's input type and focusability, so both are captured first
     * and restored after.
     */
    public void refreshInputType() {
        EditText editText = (EditText)this.target;
        boolean focusable = editText.isFocusable();
        int inputType = editText.getInputType();
        ((EditText)this.target).setKeyListener(((EditText)this.target).getKeyListener());
        ((EditText)this.target).setRawInputType(inputType);
        ((EditText)this.target).setFocusable(focusable);
    }

    /**
     * Attribute 14 defaults to true when absent. recycle sits in finally so the array is released
     * even if a read throws.
     */
    public void readStyleAttributes(AttributeSet attributeSet, int defStyleAttr) {
        TypedArray obtainStyledAttributes = ((EditText)this.target).getContext().obtainStyledAttributes(attributeSet, l_2.G, defStyleAttr, 0);
        boolean bGet = true;
        try {
            boolean hasValue = obtainStyledAttributes.hasValue(14);
            if(hasValue) {
                bGet = obtainStyledAttributes.getBoolean(14, true);
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
        setEmojiEnabled(bGet);
    }
    /**
     * No-op when the flag is unchanged. Before flipping it, the old callback is removed from
     * emojiCompat.b under the write lock of emojiCompat.a.
     */
    public final void setEmojiEnabled(boolean enabled) {
        v0.a_2 wrapper = (v0.a_2)this.extra;
        v0.g_2 editableFactory = wrapper.a.b;
        if (editableFactory.p != enabled) {
            v0.g_2.a_2 spanWatcher = editableFactory.o;
            if (spanWatcher != null) {
                androidx.emoji2.text.e emojiCompat = androidx.emoji2.text.e.a();
                t_2.k(spanWatcher, "initCallback cannot be null");
                emojiCompat.a.writeLock().lock();
                try {
                    emojiCompat.b.remove(spanWatcher);
                } finally {
                    emojiCompat.a.writeLock().unlock();
                }
            }
            editableFactory.p = enabled;
            if (enabled) {
                androidx.emoji2.text.e compat = androidx.emoji2.text.e.a();
                v0.g_2.a(editableFactory.m, compat.b());
            }
        }
    }

    /**
     * Null in gives null out; a connection that is already wrapped is returned unchanged so it is
     * not wrapped twice.
     */
    public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        v0.a_2 wrapper = (v0.a_2)this.extra;
        wrapper.getClass();
        if (inputConnection == null) {
            return null;
        }
        v0.a_2.a_3 delegate = wrapper.a;
        delegate.getClass();
        if (inputConnection instanceof v0.c_2) {
            return inputConnection;
        }
        return new v0.c_2(delegate.a, inputConnection, editorInfo);
    }
        y1_2 analyticsImpl = firebaseAnalytics.a;
        analyticsImpl.getClass();
        analyticsImpl.b(new r1_2(analyticsImpl, null, event, bundle, false));
