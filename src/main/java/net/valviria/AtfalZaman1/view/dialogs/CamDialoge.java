/*
 * Shows a product video dialog that hosts a YouTube player and also contains a MediaPlayer path
 * for streaming the product's URL onto a surface. onCreate inflates the layout and starts YouTube
 * initialization with this dialog as listener; success cues a fixed video id, failure shows a
 * recovery dialog or a toast on the owning activity. When this dialog receives surface callbacks,
 * surfaceCreated builds a MediaPlayer with Basic-auth headers and prepares it asynchronously.
 * onPrepared then starts playback and the one-second seek bar refresh loop, and surfaceDestroyed
 * cancels that loop before stopping and releasing the player.
 */
package net.valviria.AtfalZaman1.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.HashMap;
import java.util.Map;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.model.Product;
import net.valviria.AtfalZaman1.view.activities.ProductActivity;

public class CamDialoge extends Dialog implements  MediaPlayer.OnPreparedListener ,
        SurfaceHolder.Callback,YouTubePlayer.OnInitializedListener{
    private static final String YoutubeDeveloperKey = "YOUR_YOUTUBE_API_KEY";
    private static String USERNAME = "admin";
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    public EditText vw;
    private CamDialoge dialogue;
    private Product product;

    private Button res ;
    public RegionsDialogue.ClickListener myListener;
    private int mediaPos;
    private int mediaMax;
    private Boolean full_date = false;
    Handler handler = new Handler();
    public interface ClickListener{
        public void onButtonClick();
    }
    private ProductActivity act;
    public CamDialoge(Context context, Product product, ProductActivity act ){
        super(context);

        this.product = product ;
        this.act = act ;

    }
    /**
     * Builds an HTTP Basic Authorization value by joining user and password with a colon and
     * Base64-encoding the bytes; URL_SAFE swaps + and / for - and _, and NO_WRAP keeps a trailing
     * newline out of the header value.
     */
    private String getBasicAuthValue(String usr, String pwd) {
        String credentials = usr + ":" + pwd;
        return "Basic " + Base64.encodeToString(credentials.getBytes(),
                Base64.URL_SAFE | Base64.NO_WRAP);
    }
    /**
     * Supplies the header map that surfaceCreated passes to setDataSource, so the stream request
     * carries the Authorization header.
     */
    private Map<String, String> getRtspHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", getBasicAuthValue(USERNAME, "camera"));
        return headers;
    }

    /**
     * Assigned only on the first successful initialization, not when the player reports a restored
     * state.
     */
    private YouTubePlayer YPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cam_dialoge);
        ((YouTubePlayerView) this.findViewById(R.id.youtube_view))
                .initialize(YoutubeDeveloperKey,this);


    }

    // Refreshes the seek bar every second while the stream is playing
    private Runnable moveSeekBarThread = new Runnable() {
        // Runs on the handler's thread and reposts itself every 1000 ms only while the player is
        // playing; once playback stops, the chain ends and only onPrepared schedules it again.
        // mediaPlayer must already be set, which onPrepared does before posting.
        public void run() {
            if(mediaPlayer.isPlaying()){
                int mediaPos_new = mediaPlayer.getCurrentPosition();
                int mediaMax_new = mediaPlayer.getDuration();
                if (seekBar != null) {
                    seekBar.setMax(mediaMax_new);
                    seekBar.setProgress(mediaPos_new);
                }
                handler.postDelayed(this, 1000);
            }
        }
    };
    private SeekBar seekBar;
    private Button playButton;

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult result) {
        // Recoverable errors get the library's own error dialog over the activity under
        // RECOVERY_DIALOG_REQUEST; all others fall through to a long toast.
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(act, RECOVERY_DIALOG_REQUEST).show();
        } else {
            String output = String.format(
                    "There was an error initializing the YouTubePlayer",
                    result.toString());
            Toast.makeText(act, output, Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        // A restored player keeps its previous state, so the fixed video is cued only on a fresh
        // initialization; cueing loads the video without starting playback.
        if (!wasRestored) {
            YPlayer = player;
            YPlayer.cueVideo("2zNSgSzhBfM");
        }
    }

    MediaPlayer mediaPlayer ;
    private SurfaceHolder _surfaceHolder;
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        System.out.println("ret : will start now " );
        // Keeps the prepared instance so the seek bar runnable and surfaceDestroyed act on the
        // same player.
        this.mediaPlayer = mediaPlayer ;
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
                System.out.println("ret : bufferingooo " + percent);
                // Reaching 100 percent buffered closes the app-wide dialog that this method opens
                // further down.
                if(percent == 100) {
                    Ma3allemApp.getInstance().hideDialogue();
                }
            }
        });
        mediaPos = mediaPlayer.getCurrentPosition();
        mediaMax = mediaPlayer.getDuration();
        if (seekBar != null) {
            seekBar.setMax(mediaMax);
            seekBar.setProgress(mediaPos);
        }
        // Updating progress bar
        handler.postDelayed(moveSeekBarThread, 100);
        // Opens the app-wide dialog over the activity; it stays up until the buffering listener
        // above sees 100 percent.
        Ma3allemApp.getInstance().showDialogue(act);
        if (playButton != null) {
            playButton.setBackgroundResource(R.drawable.stop_cam);
        }

        // Starting only here, after preparation has finished, keeps start from running on an
        // unprepared player.
        mediaPlayer.start();
        System.out.println("ret : started already " );
    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        _surfaceHolder = holder;
        // A fresh player is created on each surface creation and released in surfaceDestroyed, so
        // no instance is reused across surfaces.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDisplay(_surfaceHolder);
        Context context = Ma3allemApp.context ;
        Map<String, String> headers = getRtspHeaders();
        Uri uri = Uri.parse("rtsp://r3---sn-5hnednlk.googlevideo.com/Cj0LENy73wIaNA" +
                "mqc7g-wTsLRBMYDSANFC08p1RbMOCoAUIASARgh-PTh" +
                "eCjzqFbigELSERienBkQkQ5dGcM/9" +"7454249D5FE8DC1FA6FD0288A0CCE" +
                "0C46876CB6.B7A5D2A56826ED67896971B698ECB78349711F2C/yt6/1/v" +
                "ideo.3gp");

        try {
            System.out.println("ret : created and rtsp2 is : "+product.getUrl());
            // The stream comes from the product's URL with the auth headers; prepareAsync returns
            // at once, and playback continues in onPrepared.
            mediaPlayer.setDataSource(context, Uri.parse(product.getUrl()), headers);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.prepareAsync();
        }catch (Exception e)
        {

        }
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Removing the pending refresh first keeps the runnable from querying the player after it
        // has been released.
        handler.removeCallbacks(moveSeekBarThread);
        mediaPlayer.stop();
        mediaPlayer.release();
    }

}
