// Stand-in for the YouTube Android Player API's YouTubePlayer (not on any registry here): a
// player that remembers the video it was given and shows its id; nothing is streamed.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void loadVideo(String videoId);

    void cueVideo(String videoId);

    String getCurrentVideoId();

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
