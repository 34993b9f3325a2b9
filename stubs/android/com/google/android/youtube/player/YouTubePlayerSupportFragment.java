// Stand-in for the YouTube Android Player API's YouTubePlayerSupportFragment (not on any registry
// here): an AndroidX fragment that, once initialised with a developer key, hands its listener a
// player; the player shows the id of the video it was given in place of the video.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private TextView screen;
    private String videoId;
    private String developerKey;
    private YouTubePlayer.OnInitializedListener listener;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    /** Starts the player once the fragment's view exists; an empty key fails. */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.developerKey = developerKey;
        this.listener = listener;
        if (screen != null) deliver();
    }

    private void deliver() {
        YouTubePlayer.OnInitializedListener l = listener;
        listener = null;
        if (l == null) return;
        if (developerKey == null || developerKey.length() == 0) {
            l.onInitializationFailure(this, YouTubeInitializationResult.INVALID_APPLICATION_SIGNATURE);
        } else {
            l.onInitializationSuccess(this, new Player(), false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        screen.setBackgroundColor(Color.BLACK);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        screen.setMinHeight((int) (200 * inflater.getContext().getResources().getDisplayMetrics().density));
        screen.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        show();
        return screen;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deliver();
    }

    private void show() {
        if (screen != null) screen.setText(videoId == null ? "YouTube" : "YouTube: " + videoId);
    }

    private class Player implements YouTubePlayer {
        @Override
        public void loadVideo(String id) {
            videoId = id;
            show();
        }

        @Override
        public void cueVideo(String id) {
            loadVideo(id);
        }

        @Override
        public String getCurrentVideoId() {
            return videoId;
        }
    }
}
