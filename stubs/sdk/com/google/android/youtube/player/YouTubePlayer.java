// Stand-in for the YouTube player API YouTubePlayer: remembers the cued video, plays nothing.
package com.google.android.youtube.player;

public class YouTubePlayer {
    public interface Provider {}

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);
        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    private String cuedVideoId;

    public void cueVideo(String videoId) { cuedVideoId = videoId; }
    public String getCuedVideoId() { return cuedVideoId; }
}
