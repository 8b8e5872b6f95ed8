/*
 * Runs a YouTube player for one video. onCreate reads the id and starts the player's
 * initialization with the key constant, and the library then calls one of the two listener
 * methods. On success the video is cued but not played, so the user starts playback. On failure
 * the user sees either the library's recovery dialog or a toast with the error.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays one exercise's tutorial video; the video id comes in the "value1" extra.
 */
public class WelleTec_Video_play extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * The request code under which the recovery dialog is shown.
     */
    private static final int RECOVERY_REQUEST = 1;
    private YouTubePlayerView youTubeView;
    String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welletec_activity_video_play);
        videoId = getIntent().getStringExtra("value1");
        youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        youTubeView.initialize(WelleTec_DeveloperKey.DEVELOPER_KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When the player restores its earlier state, cueing is skipped so that state is kept
        // instead of the video being loaded again from the start.
        if (!wasRestored) {
            player.cueVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Errors the user can resolve get the library's own dialog; any other error is shown as a
        // long toast.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            Toast.makeText(this, "Error initializing YouTube player: " + errorReason, Toast.LENGTH_LONG).show();
        }
    }
}
