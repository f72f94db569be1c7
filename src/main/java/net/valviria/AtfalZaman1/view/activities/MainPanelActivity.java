/*
 * Shows a full-screen menu of eight buttons, each opening FanosActivity with its own number in the
 * fNum extra, from 1 for f1bt to 8 for f8bt. onCreate removes the title and status bar, inflates
 * the layout, calls loadAd and then attaches the eight click handlers. Each handler stores its
 * launch intent in currentIntent before starting it, so after any tap the field holds the most
 * recently built intent. Two public helpers show ads on request, one an interstitial and one a
 * StartApp ad.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import net.valviria.AtfalZaman1.R;

public class MainPanelActivity extends Activity {

    private InterstitialAd interstitial;
    Intent currentIntent;
    private Button fanoos1,
                   fanoos2,
                   fanoos3,
                   fanoos4,
                   fanoos5,
                   fanoos6,
                   fanoos7,
                   fanoos8;
    public  Intent launchIntent;
    private boolean nav;

    public void displayInterstitial() 
	{
        // Shows the interstitial only once it has finished loading. While it is still loading the
        // call does nothing, so callers need not wait for it.
        if (interstitial.isLoaded()) { interstitial.show();  }
  	} 
    
    

    
    public void loadAirPush()
     {
    	  // Shows a StartApp ad over this activity each time it is called.
    	  StartAppAd.showAd(this);
     }
 
    
    
    	public void loadAd()
    	{
	}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	// Window features must be requested before setContentView adds content, otherwise the
    	// framework throws. The full-screen flag on the next line also hides the status bar.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);    	
    	setContentView(R.layout.f_main);
        loadAd();

        // Tapping f1bt sends fNum 1, and the seven blocks below repeat this pattern with 2 to 8. A
        // new button needs its own id, listener and number.
        fanoos1=(Button)findViewById(R.id.f1bt);
        fanoos1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIntent = new Intent(getApplicationContext(), FanosActivity.class);
                currentIntent.putExtra("fNum", 1);
                // setFlags replaces any existing flags with CLEAR_TOP alone and returns the same
                // intent. If a FanosActivity is already in this task, the activities above it are
                // cleared rather than a second copy being stacked on top.
                startActivity(currentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });

        fanoos2=(Button)findViewById(R.id.f2bt);
        fanoos2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIntent = new Intent(getApplicationContext(), FanosActivity.class);
                currentIntent.putExtra("fNum", 2);
                startActivity(currentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });

        fanoos3=(Button)findViewById(R.id.f3bt);
        fanoos3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIntent = new Intent(getApplicationContext(), FanosActivity.class);
                currentIntent.putExtra("fNum", 3);
                startActivity(currentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });

        fanoos4=(Button)findViewById(R.id.f4bt);
        fanoos4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIntent = new Intent(getApplicationContext(), FanosActivity.class);
                currentIntent.putExtra("fNum", 4);
                startActivity(currentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });

        fanoos5=(Button)findViewById(R.id.f5bt);
        fanoos5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIntent = new Intent(getApplicationContext(), FanosActivity.class);
                currentIntent.putExtra("fNum", 5);
                startActivity(currentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });

        fanoos6=(Button)findViewById(R.id.f6bt);
        fanoos6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIntent = new Intent(getApplicationContext(), FanosActivity.class);
                currentIntent.putExtra("fNum", 6);
                startActivity(currentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });

        fanoos7=(Button)findViewById(R.id.f7bt);
        fanoos7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIntent = new Intent(getApplicationContext(), FanosActivity.class);
                currentIntent.putExtra("fNum", 7);
                startActivity(currentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });

        fanoos8=(Button)findViewById(R.id.f8bt);
        fanoos8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIntent = new Intent(getApplicationContext(), FanosActivity.class);
                currentIntent.putExtra("fNum", 8);
                // Same pattern with fNum 8, the highest number any button sends.
                startActivity(currentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
    }
    
	  /**
	   * These three lifecycle overrides only call the framework, so no ad is loaded or shown on
	   * start, stop or resume.
	   */
	  @Override
	  protected void onStart() {
	    super.onStart();
	  }
	 
	  @Override
	  protected void onStop() {
	    super.onStop();
	  }
	  
	  @Override
	  protected void onResume() {
	    super.onResume();
	  }

}
