// Stand-in for the YouTube player API YouTubeInitializationResult.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public class YouTubeInitializationResult {
    private final String reason;

    public YouTubeInitializationResult(String reason) { this.reason = reason; }
    /**
     * Always false, unlike YouTube's API for, say, a missing service.
     */
    public boolean isUserRecoverableError() { return false; }
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(reason).create();
    }
    public String toString() { return reason; }
}
