/*
 * Sends a form-encoded POST through ReserveHandler on a worker thread, with the same dialog
 * lifecycle as the GET task. onPreExecute builds the dialog and parks it in handler.spinner,
 * doInBackground hands url and parameters to sendPostRequest, and onPostExecute hides the dialog.
 * The parameter map is kept as given and encoded only at send time. The string sendPostRequest
 * returns is dropped.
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
import net.valviria.AtfalZaman1.view.activities.BookingActivity;

class PostRequestTask extends AsyncTask {
    private ReserveHandler handler;
    private String url;
    private HashMap postDataParams;
    private BookingActivity activity;

    /**
     * The argument order here puts activity before url, unlike GetRequestTask.
     */
    PostRequestTask(ReserveHandler handler, BookingActivity activity, String url, HashMap<String, String> postDataParams) {
        this.handler = handler;
        this.activity = activity;
        this.url = url;
        this.postDataParams = postDataParams;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The map is read on the worker thread, and HashMap is not synchronized, so callers should
        // leave it unchanged after starting the task.
        handler.sendPostRequest(url, postDataParams);
        return null;
    }

    @Override
    protected void onPostExecute(Object ob) {
        super.onPostExecute("");
        handler.spinner.hide();
        // dismiss the progress dialog after receiving data from API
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
        // For example, a 1920 px display height gives (1920 / 6) * 2 = 640 px.
        handler.spinner.getWindow().setLayout(width, (height / 6) * 2);
        ProgressBar spinner_progressBar = (ProgressBar) handler.spinner.findViewById(R.id.spinner_progressBar);
        // The tint comes from a colour resource rather than the hex literal the GET task uses.
        spinner_progressBar.getIndeterminateDrawable().setColorFilter(activity.getColor(R.color.spinner_tint), PorterDuff.Mode.MULTIPLY);
        handler.spinner.show();
    }
}
