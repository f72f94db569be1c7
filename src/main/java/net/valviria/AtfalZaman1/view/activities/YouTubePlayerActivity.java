package net.valviria.AtfalZaman1.view.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import net.valviria.AtfalZaman1.R;

/**
 * Plays a lesson video: the "title" extra above a YouTube player that cues the "url" extra.
 */
public class YouTubePlayerActivity extends AppCompatActivity implements YouTubePlayer.OnInitializedListener {
    private static final String YoutubeDeveloperKey = "YOUR_YOUTUBE_API_KEY";
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_tube_player);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getIntent().getStringExtra("title"));
        ((YouTubePlayerView) findViewById(R.id.youtube_view))
                .initialize(YoutubeDeveloperKey, this);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult result) {
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            Toast.makeText(this, "There was an error initializing the YouTubePlayer: "
                    + result.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        if (!wasRestored) {
            player.cueVideo(videoId(getIntent().getStringExtra("url")));
        }
    }

    /**
     * The player takes a video id: the "v" parameter of a watch link, the last path segment of a
     * short link, or the text itself when it is already an id.
     */
    private static String videoId(String url) {
        Uri uri = Uri.parse(url);
        String id = uri.getQueryParameter("v");
        return id != null ? id : uri.getLastPathSegment();
    }
}
