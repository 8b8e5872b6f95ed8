// Plain stand-in for the YouTube Android Player API's YouTubePlayer (not the real library):
// the player handed to OnInitializedListener, with the provider that initialises it.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Loads the video's thumbnail; playback waits for the user. */
    void cueVideo(String videoId);

    /** Loads the video and starts it. */
    void loadVideo(String videoId);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }
}
