// Plain stand-in for the YouTube Android Player API's YouTubePlayerView (not the real library).
// The player-service stand-in's rule: initialize(key, listener) fails with
// DEVELOPER_KEY_INVALID when the key is null or empty; any other key succeeds and the listener
// gets this view's player (wasRestored false). The player plays nothing: it keeps the video id
// it is given and shows "Video: <id>" in the view.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final TextView label;
    private String developerKey;
    private String videoId;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || developerKey.length() == 0) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
            return;
        }
        this.developerKey = developerKey;
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void cueVideo(String id) {
                show(id);
            }

            @Override
            public void loadVideo(String id) {
                show(id);
            }
        }, false);
    }

    private void show(String id) {
        videoId = id;
        label.setText("Video: " + id);
    }

    /** The key of the last successful initialize, or null. */
    public String getDeveloperKey() {
        return developerKey;
    }

    /** The id last cued or loaded, or null. */
    public String getVideoId() {
        return videoId;
    }
}
