package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * This task sets no activity and shows no dialog. readStream still posts to handler.activity when
 * a reply has output.state, so an earlier StartRequestGet or StartRequestPost must have set it.
 */
class OrderSignUpTask extends AsyncTask {
    private OrderDeleteHandler handler;
    private String url;

    OrderSignUpTask(OrderDeleteHandler handler,String url){
        this.handler=handler;
        this.url=url;
    }

    private String runInBackgroundWork() {
        try {
            URL url1 = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) url1.openConnection();
            // An IOException while connecting or reading is swallowed, and the parsed value is
            // discarded.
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
