// Plain stand-in for the YouTube Android Player API's YouTubeInitializationResult (not the
// real library): why a player could not be initialised.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {

    /** The developer key is null or empty; only the developer can fix it. */
    DEVELOPER_KEY_INVALID(false, "The player could not start: the developer key is invalid.");

    private final boolean userRecoverable;
    private final String message;

    YouTubeInitializationResult(boolean userRecoverable, String message) {
        this.userRecoverable = userRecoverable;
        this.message = message;
    }

    public boolean isUserRecoverableError() {
        return userRecoverable;
    }

    /** A dialog telling the user what went wrong (the stand-in has no fix to start for requestCode). */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
