/*
 * Opens the given URL on a background thread and passes the reply stream to
 * RateHandler.readStream, discarding what it returns. An IOException is ignored. The task shows no
 * dialog or message and sets no activity, so any runnable readStream posts goes to the activity
 * the handler already holds.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

class RateSignUpTask extends AsyncTask {
    private RateHandler handler;
    private String url;

    RateSignUpTask(RateHandler handler,String url){
        this.handler=handler;
        this.url=url;
    }

    private String runInBackgroundWork() {
        try {
            URL url1 = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) url1
                    .openConnection();
            handler.readStream(urlConnection.getInputStream());
        } catch (IOException e) {
        }
        return null;
    }

    private void finishPostWork() {
        super.onPostExecute("");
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
    }
}
