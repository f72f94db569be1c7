/*
 * Fetches a URL on a worker thread and hands the response body to the handler's readStream,
 * without any progress dialog. Connection failures are silently ignored, and the task always
 * yields null.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

class SignUpRequestTask extends AsyncTask {
    private ReserveHandler handler;
    private String url;

    SignUpRequestTask(ReserveHandler handler, String url) {
        this.handler = handler;
        this.url = url;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        HttpURLConnection con = null;
        try {
            URL url1 = new URL(url);
            con = (HttpURLConnection) url1.openConnection();
            // The returned status is ignored, and handler.activity is not set on this path.
            handler.readStream(con.getInputStream());
        } catch (IOException e) {

        }
        return null;
    }

    @Override
    protected void onPostExecute(Object ob) {
        super.onPostExecute("");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


}
