package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.config.Ma3allemApp;

/**
 * This task sets no activity and shows no dialog. readStream posts to handler.activity only when
 * an earlier StartRequestGet or StartRequestPost has set it.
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
            // The parsed value is discarded. An IOException while connecting or reading returns
            // the text that tells the user.
            handler.readStream(urlConnection.getInputStream());
        } catch (IOException e) {
            return Ma3allemApp.context.getString(R.string.no_internet);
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
          if (obj != null) Toast.makeText(Ma3allemApp.context, (String) obj, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPreExecute() {
            super.onPreExecute();
    }
}
