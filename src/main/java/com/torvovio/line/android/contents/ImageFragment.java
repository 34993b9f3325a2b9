/*
 * Builds its page from a FriendData kept in the fragment arguments. argsFor stores it, getFriend
 * reads it back, and onCreateView loads its image into imageView with Glide. Subclasses reuse
 * argsFor and the protected imageView, which is set only once onCreateView has run. A tap on the
 * image is routed by the type of the host activity.
 */
package com.torvovio.line.android.contents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.entity.FriendData;

import java.io.File;

/**
 * One page of an image pager: the item's image (a URL, or a file path for saved calendars),
 * fitted to the screen. A tap on the detail or calendar detail screen shows or hides its tools.
 */
public class ImageFragment extends Fragment {

    /**
     * The key shared by argsFor and getFriend.
     */
    static final String ARG_FRIEND = "friend";

    protected ImageView imageView;

    public static ImageFragment newInstance(FriendData friend) {
        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(argsFor(friend));
        return fragment;
    }

    static Bundle argsFor(FriendData friend) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_FRIEND, friend);
        return args;
    }

    protected FriendData getFriend() {
        // Null when no arguments were set, for example on a fragment built without newInstance.
        return getArguments() != null ? (FriendData) getArguments().getSerializable(ARG_FRIEND) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        imageView = view.findViewById(R.id.page_image);
        FriendData friend = getFriend();
        if (friend != null) {
            String local = friend.getLocalImageUrl();
            // A local path starting with / is loaded from disk as a File. A null or relative local
            // value falls back to the remote image URL.
            Object model = local != null && local.startsWith("/") ? new File(local) : friend.getImageUrl();
            // Without a friend nothing is loaded and the view stays empty.
            Glide.with(this).load(model).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen toggles its tools itself, and the calendar detail screen has
                // its tool container flipped here; any other host ignores the tap.
                if (getActivity() instanceof DetailActivity) {
                    ((DetailActivity) getActivity()).toggleToolContainer();
                } else if (getActivity() instanceof CalendarDetailActivity) {
                    View tools = ((CalendarDetailActivity) getActivity()).toolContainer;
                    tools.setVisibility(tools.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            }
        });
        return view;
    }
}
