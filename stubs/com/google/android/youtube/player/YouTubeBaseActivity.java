// Plain stand-in for the YouTube Android Player API's YouTubeBaseActivity (not the real
// library): the activity that hosts a YouTubePlayerView. The stand-in player needs nothing
// more from its activity than a plain Activity gives.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
