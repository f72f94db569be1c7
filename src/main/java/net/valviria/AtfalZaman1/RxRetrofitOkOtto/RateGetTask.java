/*
 * Runs a rating GET off the UI thread while a custom spinner dialog is shown. onPreExecute builds
 * the dialog on the given RestDetailsActivity and stores it in handler.spinner. doInBackground
 * calls sendGetRequestReceiveInputStream, whose results RateHandler posts to the UI thread itself.
 * onPostExecute hides the dialog; the task returns null, so it has nothing else to show.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.Display;
import android.view.Window;
import android.widget.ProgressBar;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.view.activities.RestDetailsActivity;

class RateGetTask extends AsyncTask {
    private RateHandler handler;
    private String url;
    private RestDetailsActivity activity;

    RateGetTask(RateHandler handler,String url,RestDetailsActivity activity){
        this.handler=handler;
        this.url=url;
        this.activity=activity;
    }

    private String runInBackgroundWork() {
        handler.sendGetRequestReceiveInputStream(url);

        return null;
    }

    private void finishPostWork() {
        super.onPostExecute("");
        handler.spinner.hide();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return runInBackgroundWork();
    }

    @Override
    protected void onPostExecute(Object obj) {
        finishPostWork();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Built on the task's own activity, which StartRequestGet passes as the same activity it
        // stores in the handler.
        handler.spinner= new Dialog(activity);
        handler.spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        handler.spinner.setContentView(R.layout.progressdialog);
        handler.spinner.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        handler.spinner.setTitle("");

        
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // The window is full width and two sixths of the height, with the integer division done
        // first: a 1920-pixel height gives 1920/6 = 320, then 320*2 = 640.
        handler.spinner.getWindow().setLayout(width,((height/6)*2));


        ProgressBar dialogProgress = (ProgressBar)handler.spinner.findViewById(R.id.progressSpinner);
        // Tints the indeterminate spinner drawable with a fixed color using MULTIPLY.
        dialogProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e9be6f"), PorterDuff.Mode.MULTIPLY);
        handler.spinner.show();
    }
}
