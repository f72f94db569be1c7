/*
 * Shows a screen that plays sound clips bundled as app assets, one clip per button, with a seek
 * bar, a play/pause toggle and a two-press back exit. Every button calls playAudio, which reloads
 * the single shared mediaPlayer with the chosen asset, loops it and sets the seek bar's range to
 * the clip length. A Handler loop started in onCreate copies the player position into the seek bar
 * once a second. Dragging the bar seeks the player. onDestroy stops that loop and releases the
 * player, in that order. setDefaultRingTone separately copies an asset to external storage,
 * registers it with the media store and makes it the default ringtone.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.startapp.android.publish.adsCommon.StartAppAd;

import net.valviria.AtfalZaman1.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AblaFadeelaActivity extends Activity {

	/**
	 * One player serves every clip button, the seek bar, back handling and onDestroy. playAudio
	 * reuses it through reset() instead of creating a new player for each clip.
	 */
	MediaPlayer mediaPlayer;
	private SeekBar seek_bar;
	private boolean nav;
	/**
	 * Created during construction on the main thread, so it binds to the main looper and the seek
	 * bar updates run on the UI thread.
	 */
	private Handler seekHandler = new Handler();
	private ImageView iv_back;
	Button playPauseButton;
	public boolean playPause;
	/**
	 * Field numbers step by two while asset names step by one: ringN plays (N/2).amr, so ring24
	 * plays 12.amr and ring60 plays 30.amr.
	 */
	private Button ring2;
	private Button ring4;
	private Button ring6;
	private Button ring8;
	private Button ring10;
	private Button ring12;
	private Button ring14;
	private Button ring16;
	private Button ring18;
	private Button ring20;
	private Button ring22;
	private Button ring24;
	private Button ring26;
	private Button ring28;
	private Button ring30;
	private Button ring32;
	private Button ring34;
	private Button ring36;
	private Button ring38;
	private Button ring40;
	private Button ring42;
	private Button ring44;
	private Button ring46;
	private Button ring48;
	private Button ring50;
	private Button ring52;
	private Button ring54;
	private Button ring56;
	private Button ring58;
	private Button ring60;
	private Activity act;

	/**
	 * Only ever 0 or 1, because onBackPressed increments it only from 0.
	 */
	private int backCounter=0;
	
	public void displayInterstitial() {	
	}
	
	/**
	 * Called after every clip selection and on each pause. It goes through loadStartApp, which
	 * asks StartAppAd to show an ad over this activity.
	 */
	public void loadAd()	
	{
		loadStartApp();
	}
	

	public void loadStartApp() {
		StartAppAd.showAd(this);
	}

	// The first press is swallowed; the second stops playback and leaves.
	@Override
	public void onBackPressed() {
		if (backCounter==1) {
			// Only a playing clip is stopped here. A paused player keeps its source until
			// onDestroy releases it.
			if(mediaPlayer.isPlaying()){
				mediaPlayer.stop();
			}
			super.onBackPressed();
		} else if (backCounter==0) {
			backCounter++;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before content is added, so this has to precede
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
			        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ring_details);
		

		mediaPlayer = new MediaPlayer();
		// The first player is released before the second takes its place.
		mediaPlayer.release();
		mediaPlayer = new MediaPlayer();			
		
		// The seek bar works in milliseconds: playAudio sets its max to the clip duration and
		// seekUpdation sets its progress to getCurrentPosition. A 30-second clip gives a max of
		// 30000, and dragging to the middle seeks to about 15000 ms.
		seek_bar = (SeekBar) findViewById(R.id.seekbar);
		seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Programmatic setProgress calls from seekUpdation also reach this listener, so
				// the check stops each poll from seeking the player to where it already is.
				if (fromUser) {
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
		// Starts the one-second polling loop before any clip has been chosen, while the player
		// holds no source.
		seekUpdation();

	
		playPauseButton = (Button) findViewById(R.id.startplay);
		playPauseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The toggle follows the player's real state rather than a flag. The button image
				// then shows the next available action: play after pausing, pause after starting.
				if (mediaPlayer.isPlaying() ) {
					loadAd();
					mediaPlayer.pause();
					playPauseButton.setBackgroundResource(R.drawable.play);
				} else {
					mediaPlayer.start();
					playPauseButton.setBackgroundResource(R.drawable.pause);
				}
			}
		});
		
		
		iv_back=(ImageView)findViewById(R.id.back_button);
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The on-screen back arrow goes through the same two-press rule as the hardware
				// back key.
				onBackPressed();
			}
		});
		ring2=(Button) findViewById(R.id.ring2);
		ring2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("1.amr");
				loadAd();
				}
		});
		ring4=(Button) findViewById(R.id.ring4);
		ring4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("2.amr");
				loadAd();
			}
		});
		ring6=(Button) findViewById(R.id.ring6);
		ring6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("3.amr");
				loadAd();
			}
		});
		ring8=(Button) findViewById(R.id.ring8);
		ring8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("4.amr");
				loadAd();
			}
		});
		ring10=(Button) findViewById(R.id.ring10);
		ring10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("5.amr");
				loadAd();
			}
		});
		ring12=(Button) findViewById(R.id.ring12);
		ring12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("6.amr");
				loadAd();
			}
		});
		ring14=(Button) findViewById(R.id.ring14);
		ring14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("7.amr");
				loadAd();
			}
		});
		ring16=(Button) findViewById(R.id.ring16);
		ring16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("8.amr");
				loadAd();
			}
		});
		ring18=(Button) findViewById(R.id.ring18);
		ring18.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("9.amr");
				loadAd();
			}
		});
		ring20=(Button) findViewById(R.id.ring20);
		ring20.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("10.amr");
				loadAd();
			}
		});
		ring22=(Button) findViewById(R.id.ring22);
		ring22.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("11.amr");
				loadAd();
			}
		});
		ring24=(Button) findViewById(R.id.ring24);
		ring24.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("12.amr");
				loadAd();
			}
		});
		ring26=(Button) findViewById(R.id.ring26);
		ring26.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("13.amr");
				loadAd();
			}
		});
		ring28=(Button) findViewById(R.id.ring28);
		ring28.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("14.amr");
				loadAd();
			}
		});
		ring30=(Button) findViewById(R.id.ring30);
		ring30.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("15.amr");
				loadAd();
			}
		});
		ring32=(Button) findViewById(R.id.ring32);
		ring32.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("16.amr");
				loadAd();
			}
		});
		ring34=(Button) findViewById(R.id.ring34);
		ring34.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("17.amr");
				loadAd();
			}
		});
		ring36=(Button) findViewById(R.id.ring36);
		ring36.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("18.amr");
				loadAd();
			}
		});
		ring38=(Button) findViewById(R.id.ring38);
		ring38.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("19.amr");
				loadAd();
			}
		});
		ring40=(Button) findViewById(R.id.ring40);
		ring40.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("20.amr");
				loadAd();
			}
		});
		ring42=(Button) findViewById(R.id.ring42);
		ring42.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("21.amr");
				loadAd();
			}
		});
		ring44=(Button) findViewById(R.id.ring44);
		ring44.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("22.amr");
				loadAd();
			}
		});
		ring46=(Button) findViewById(R.id.ring46);
		ring46.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("23.amr");
				loadAd();
			}
		});
		ring48=(Button) findViewById(R.id.ring48);
		ring48.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("24.amr");
				loadAd();
			}
		});
		ring50=(Button) findViewById(R.id.ring50);
		ring50.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("25.amr");
				loadAd();
			}
		});
		ring52=(Button) findViewById(R.id.ring52);
		ring52.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("26.amr");
				loadAd();
			}
		});
		ring54=(Button) findViewById(R.id.ring54);
		ring54.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("27.amr");
				loadAd();
			}
		});
		ring56=(Button) findViewById(R.id.ring56);
		ring56.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("28.amr");
				loadAd();
			}
		});
		ring58=(Button) findViewById(R.id.ring58);
		ring58.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("29.amr");
				loadAd();
			}
		});
		ring60=(Button) findViewById(R.id.ring60);
		ring60.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("30.amr");
				loadAd();
			}
		});
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

	}
	@Override
	protected void onResume() {

		super.onResume();
		
	}
	
	@Override
	protected void onStart() {

		super.onStart();
	}

	@Override
	protected void onStop() {

		super.onStop();
	}

	// The seek bar updates stop and the player is released once the screen is gone.
	@Override
	protected void onDestroy() {
		seekHandler.removeCallbacks(run);
		mediaPlayer.release();
		super.onDestroy();
	}
	
	/**
	 * url is a path relative to the assets folder, for example "7.amr". reset() at the top lets a
	 * new clip replace one that is playing or paused.
	 */
	public void playAudio(String url) {
	    // Return the player to idle so a new source can be set, even when paused
	    mediaPlayer.reset();

	    try {
	    	// openFd gives a descriptor into the packaged file, so its start offset and length are
	    	// passed on to pick out just this asset's bytes.
	    	AssetFileDescriptor descriptor = getApplicationContext().getAssets().openFd(url);
	    	mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
	   	 // Closing right after setDataSource is allowed, because the player has taken what it
	   	 // needs from the descriptor once that call returns.
	   	 descriptor.close();
	    	// prepare() blocks until the clip is ready. With looping on, the clip repeats until it
	    	// is paused, another clip is chosen or the screen is destroyed.
	    	mediaPlayer.prepare();
	    	mediaPlayer.setLooping(true);
	    	mediaPlayer.start();
		     mediaPlayer.setVolume(3, 3);
			    
				// Set after prepare because the duration is only available once the player is
				// prepared. If an exception is thrown earlier, the bar keeps the previous clip's
				// range.
				seek_bar.setMax(mediaPlayer.getDuration());	 	    	
	    } catch (IllegalArgumentException e) {
	        // Each of the three caught exception types is printed and the method returns, leaving
	        // the player in whatever state it reached.
	        e.printStackTrace();
	    } catch (IllegalStateException e) {
	        e.printStackTrace();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }	

	}
	private int currentPosition;
	 /**
	  * A single Runnable instance lets seekUpdation post the same object that onDestroy later
	  * removes, since removeCallbacks matches by identity.
	  */
	 private Runnable run = new Runnable() {
		    @Override
		    public void run() {
		    	seekUpdation();
		    }
		};

	/**
	 * This reschedules itself through run once a second from the first call in onCreate until
	 * onDestroy removes it. It reads the player position whether or not anything is playing.
	 */
	public void seekUpdation() 
	{

		    seek_bar.setProgress(mediaPlayer.getCurrentPosition());
		    seekHandler.postDelayed(run, 1000);
	}
	
	/**
	 * Copies an asset to external storage, replaces any media-store entry with the same title,
	 * inserts the new file and sets it as the default phone ringtone.
	 */
	public void setDefaultRingTone(String assetsFileName, String title) {
	    StatFs stats = new StatFs(Environment.getDataDirectory().getPath()); 
	    stats.getBlockSize();
	    stats.getAvailableBlocks();
	    AssetManager assetManager = getAssets();
	    PackageManager manager = this.getApplicationContext().getPackageManager();
	    
	    // The copy keeps the asset's file name inside a Ringtones folder, so "7.amr" becomes
	    // <external storage>/Ringtones/7.amr.
	    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Ringtones";
	    File sampleFile = new File(path, assetsFileName);
	    InputStream in = null;
	    try{
	           in = getAssets().open(assetsFileName);
	    }catch(IOException e){
	           e.printStackTrace();  
	    }
	    ContentResolver resolver = getContentResolver();
	    // Entries with the same title are deleted before the insert, so repeated calls with one
	    // title do not pile up rows in the media store.
	    resolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "TITLE=?", new String[] { title });
	    try
	    {
	        // Copies in 1024-byte chunks until read returns -1. A 2500-byte asset is written as
	        // 1024, 1024 and then 452 bytes.
	        byte[] buff = new byte[1024];
	        FileOutputStream out = new FileOutputStream(sampleFile);
	        int read = in.read(buff);
	        while (read != -1)
	        {
	            out.write(buff, 0, read);
	            read = in.read(buff);
	        }
	        out.close();
	    }
	    catch(IOException e) {
	    }
	    // These values describe the copied file and mark it as usable for ringtone, notification
	    // and alarm, but not as music.
	    ContentValues content = new ContentValues();

	    content.put(MediaStore.MediaColumns.DATA,   sampleFile.getAbsolutePath());
	    content.put(MediaStore.MediaColumns.TITLE, title );
	    content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/amr");
	    // Read after the copy, so the size reflects the bytes actually written.
	    content.put(MediaStore.MediaColumns.SIZE, sampleFile.length());
	    content.put(MediaStore.Audio.Media.ARTIST, R.string.app_name);	
	    content.put(MediaStore.Audio.Media.IS_RINGTONE, true);
	    content.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
	    content.put(MediaStore.Audio.Media.IS_ALARM, true);
	    content.put(MediaStore.Audio.Media.IS_MUSIC, false);

	    // The content URI is chosen from the file path, so a file on external storage gets the
	    // external audio table.
	    Uri uri = MediaStore.Audio.Media.getContentUriForPath(sampleFile.getAbsolutePath());
	    Uri newUri = resolver.insert(uri, content);
	    try
	    {
	        // The inserted row's URI becomes the default ringtone. Any Throwable raised while
	        // writing this setting is caught and dropped, so the method returns normally either
	        // way.
	        RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE, newUri);
	    }
	    catch(Throwable th)
	    {
	    }
	}
	
}
