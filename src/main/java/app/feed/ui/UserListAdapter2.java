/*
 * Lists users with a circular avatar, a description, an official badge and a username in which the
 * current search keyword is highlighted. Each bind loads the w480 profile image with auth headers.
 * When keyword is not empty, the first case-insensitive match in the username is colored.
 * DiscoverUserClickListener2 handles taps, using the user stored on the holder.
 */
package app.feed.ui;

import android.view.View;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;
import app.databinding.CardItemBinding;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;

import java.util.ArrayList;
import java.util.List;

public final class UserListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final Fragment fragment;
    public final int viewType;
    /**
     * An empty string turns highlighting off; any other value is matched against usernames without
     * regard to case.
     */
    public String keyword = "";
    /**
     * Must not be null, because getItemCount and onBindViewHolder read it without a check.
     */
    public List<User> users;

    public UserListAdapter2(Fragment fragment, Context context, ArrayList<User> arrayList) {
        this.fragment = fragment;
        this.context = context;
        this.users = arrayList;
        this.viewType = 1;
    }

    public final class UserViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultType = 0;
        public final CardItemBinding binding;
        public User user;
        // adapter that created this holder
        public final UserListAdapter2 adapter = UserListAdapter2.this;

        public UserViewHolder(CardItemBinding cardItemBinding) {
            super(cardItemBinding.rootLayout);
            this.binding = cardItemBinding;
            // The listener is attached once per holder and reads holder.user when clicked.
            cardItemBinding.cardLayout.setOnClickListener(new DiscoverUserClickListener2(this));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.users.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        User user = this.users.get(i);
        UserViewHolder userViewHolder = (UserViewHolder) viewHolder;
        // A null entry returns before anything is set, so the holder keeps the user and views from
        // its previous bind.
        if (user == null) {
            int type = UserViewHolder.defaultType;
            return;
        }
        userViewHolder.user = user;
        String w480 = user.getProfileImage().getW480(this.context);
        LazyHeaders.Builder imageOptionsBuilder = new LazyHeaders.Builder();
        Context context = this.context;
        GlideUrl imageRequest = new GlideUrl(w480, androidx.fragment.app.AssetListHelper.authHeaders(context, imageOptionsBuilder));
        CardItemBinding cardItemBinding = userViewHolder.binding;
        ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(imageRequest).circleCrop()).placeholder(R.drawable.profile_placeholder_grey)).into(cardItemBinding.imageView);
        cardItemBinding.usernameText.setText(user.getDescription());
        ImageView imageView = cardItemBinding.officialBadge;
        // INVISIBLE keeps the badge's space, so the text does not shift for users without a badge.
        if (user.isCharacter()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
        TextView textView = (TextView) cardItemBinding.imageFrame;
        if (this.keyword.equals("")) {
            textView.setText(user.getUsername());
        } else {
            // Both strings are upper-cased, so the match ignores case. Example: username
            // "LineFriend" with keyword "fri" gives index 4.
            int matchIndex = user.getUsername().toUpperCase().indexOf(this.keyword.toUpperCase());
            if (matchIndex != -1) {
                // highlight the part of the username that matches the keyword
                String username = user.getUsername();
                SpannableString spannableString = new SpannableString(username);
                int textColor = ContextCompat.getColor(context, R.color.c_111111);
                // Three spans cover the text before, inside and after the match. For the example
                // these are 0–4 dark, 4–7 highlighted and 7–10 dark. 33 is
                // SPAN_EXCLUSIVE_EXCLUSIVE.
                spannableString.setSpan(new ForegroundColorSpan(textColor), 0, matchIndex, 33);
                int highlightColor = ContextCompat.getColor(context, R.color.c_ff_96_e_1);
                spannableString.setSpan(new ForegroundColorSpan(highlightColor), matchIndex, this.keyword.length() + matchIndex, 33);
                int textColor2 = ContextCompat.getColor(context, R.color.c_111111);
                spannableString.setSpan(new ForegroundColorSpan(textColor2), this.keyword.length() + matchIndex, user.getUsername().length(), 33);
                textView.setText(spannableString);
            } else {
                textView.setText(user.getUsername());
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new UserViewHolder(CardItemBinding.inflateSearchProfile(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }
}
