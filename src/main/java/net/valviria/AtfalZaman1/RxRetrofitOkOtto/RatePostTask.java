/*
 * Runs a rating form POST off the UI thread. onPreExecute builds and shows the same custom spinner
 * dialog as the GET task, stored in handler.spinner. doInBackground calls sendPostRequest and
 * returns null, and onPostExecute hides the dialog. The text sendPostRequest returns is not used,
 * so the user sees only the toasts posted by readStream's runnables.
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

import java.util.HashMap;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.view.activities.RestDetailsActivity;

class RatePostTask extends AsyncTask {
    private RateHandler handler;
    private RestDetailsActivity activity;
    private String url;
    private HashMap postDataParams;

    RatePostTask(RateHandler handler, RestDetailsActivity activity, String url, HashMap postDataParams) {
        this.handler = handler;
        this.activity = activity;
        this.url = url;
        this.postDataParams = postDataParams;
    }

    private String runInBackgroundWork() {
        // Results reach the screen only through the RateOutputRunnable that readStream posts.
        handler.sendPostRequest(url, postDataParams);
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
        handler.spinner = new Dialog(activity);
        handler.spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        handler.spinner.setContentView(R.layout.progressdialog);
        handler.spinner.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        handler.spinner.setTitle("");

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // Full width by two sixths of the height, dividing first: a 1000-pixel height gives 1000/6
        // = 166, then 166*2 = 332.
        handler.spinner.getWindow().setLayout(width, ((height / 6) * 2));


        ProgressBar dialogProgress = (ProgressBar) handler.spinner.findViewById(R.id.progressSpinner);
        // Context.getColor needs API level 23 or above; the GET task parses a color string
        // instead.
        dialogProgress.getIndeterminateDrawable().setColorFilter(activity.getColor(R.color.spinner_tint), PorterDuff.Mode.MULTIPLY);
        handler.spinner.show();
    }
}
