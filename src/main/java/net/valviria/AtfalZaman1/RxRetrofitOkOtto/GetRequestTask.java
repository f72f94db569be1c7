/*
 * Runs a GET request through ReserveHandler on a worker thread while a progress dialog covers the
 * activity. onPreExecute builds the dialog on the UI thread and stores it in handler.spinner.
 * doInBackground then makes the request, and onPostExecute hides whatever that shared field holds.
 * The task itself always yields null, so the user sees the outcome only through readStream's toast
 * and activity restart.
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
import net.valviria.AtfalZaman1.view.activities.BookingActivity;

class GetRequestTask extends AsyncTask {
    private ReserveHandler handler;
    private String url;
    private BookingActivity activity;

    GetRequestTask(ReserveHandler handler, String url, BookingActivity activity) {
        this.handler = handler;
        this.url = url;
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The status string returned here is discarded, and any exception inside the request is
        // swallowed by the handler.
        handler.sendGetRequestReceiveInputStream(url);
        return null;
    }

    @Override
    protected void onPostExecute(Object ob) {
        super.onPostExecute("");
        // This relies on onPreExecute having assigned handler.spinner; another task started on the
        // same handler in between would have replaced it.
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
        // The height is floored before doubling, so a 1000 px display gives 166 * 2 = 332 px
        // rather than 333, and a 1920 px one gives 640.
        handler.spinner.getWindow().setLayout(width, (height / 6) * 2);
        ProgressBar spinner_progressBar = (ProgressBar) handler.spinner.findViewById(R.id.spinner_progressBar);
        // MULTIPLY blends the fixed hex colour into the bar's own drawable instead of replacing
        // it.
        spinner_progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e9be6f"), PorterDuff.Mode.MULTIPLY);
        handler.spinner.show();
    }
}
