package c3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvovio.line.android.contents.R;

/**
 * Binding shared by two one-view rows: a template topic chip (card_template_topic, a TextView
 * that is both root and text), a user avatar (card_user_avatar, a frame around a round image) and
 * the upload screen's one-view rows.
 */
public final class TemplateTopicBinding {
    public final Object root;
    public final Object text;
    public final Object image;
    /** The same views under the names of the upload screen's rows (tagged users, tags). */
    public final Object rootView;
    public final Object avatarImage;
    public final Object payload;
    public final Object extra;

    public TemplateTopicBinding(Object root, Object child) {
        this.root = root;
        this.text = child;
        this.image = child;
        this.rootView = root;
        this.avatarImage = child;
        this.payload = root;
        this.extra = child;
    }

    public View getRoot() {
        return (View) root;
    }

    public static TemplateTopicBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.card_user_avatar, parent, false);
        return new TemplateTopicBinding(view, view.findViewById(R.id.userAvatarImage));
    }
}
