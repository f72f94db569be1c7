/*
 * onCreate wires the seek bar and the play/pause button, then starts an asynchronous prepare of
 * the stream. onPrepared sets the prepared flag, starts playback and posts the seek bar runnable
 * on the shared Handler. The button and user seeks do nothing until prepared is true, and the
 * runnable reposts itself only while the player is playing. onStop cancels the runnable, clears
 * the flag and releases the player, in that order.
 */
package net.valviria.AtfalZaman1.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.model.Product;
import net.valviria.AtfalZaman1.view.activities.ProductActivity;

/**
 * Dialog that streams a lesson's audio from product.getUrl() with a MediaPlayer, a play/pause
 * button and a seek bar that follows playback. Closing the dialog releases the player.
 */
public class AudioDialoge extends Dialog implements MediaPlayer.OnPreparedListener {
    private Product product;
    private ProductActivity act;
    private MediaPlayer mediaPlayer;
    /**
     * Gate for every player call that the button and the seek bar make; it stays false if
     * setDataSource or prepareAsync throws, so both controls then do nothing.
     */
    private boolean prepared = false;
    private SeekBar seekBar;
    private Button playPauseButton;
    /**
     * Created on the constructing thread, it runs the seek bar updates on that thread's looper.
     */
    Handler handler = new Handler();

    public AudioDialoge(Context context, Product product, ProductActivity act) {
        super(context);
        this.product = product;
        this.act = act;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.audio_dialoge);
        ((TextView) findViewById(R.id.tv_audio_title)).setText(product.getTitle());

        seekBar = (SeekBar) findViewById(R.id.sb_audio);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the user's drags seek; the periodic updates below also land here.
                if (fromUser && prepared) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        playPauseButton = (Button) findViewById(R.id.bt_audio_play);
        // The play icon shows until onPrepared switches it to pause as playback starts by itself.
        playPauseButton.setBackgroundResource(R.drawable.play);
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!prepared) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playPauseButton.setBackgroundResource(R.drawable.play);
                } else {
                    mediaPlayer.start();
                    playPauseButton.setBackgroundResource(R.drawable.pause);
                    // The runnable stops reposting once the player is paused, so resuming has to
                    // post it again.
                    handler.postDelayed(moveSeekBarThread, 100);
                }
            }
        });

        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(product.getUrl());
            mediaPlayer.setOnPreparedListener(this);
            // Returns at once; the stream is prepared in the background and onPrepared follows
            // when it is ready.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {

        }
    }

    // Refreshes the seek bar every second while the audio is playing
    private Runnable moveSeekBarThread = new Runnable() {
        public void run() {
            if (mediaPlayer.isPlaying()) {
                // Duration and position are in milliseconds, so the seek bar's progress is too,
                // and a user drag hands seekTo milliseconds.
                seekBar.setMax(mediaPlayer.getDuration());
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        prepared = true;
        seekBar.setMax(mediaPlayer.getDuration());
        seekBar.setProgress(mediaPlayer.getCurrentPosition());
        playPauseButton.setBackgroundResource(R.drawable.pause);
        mediaPlayer.start();
        handler.postDelayed(moveSeekBarThread, 100);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Remove the seek bar updates before releasing the player, so the runnable cannot query a
        // released player.
        handler.removeCallbacks(moveSeekBarThread);
        // Cleared so a late button tap or seek bar drag makes no call on the released player.
        prepared = false;
        mediaPlayer.release();
    }
}
