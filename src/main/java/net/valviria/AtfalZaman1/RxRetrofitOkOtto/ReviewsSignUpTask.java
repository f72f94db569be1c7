/*
 * Fetches the given address with a plain GET on a worker thread and feeds the reply to the
 * handler's readStream, leaving the result in the handler's fields. It shows no dialog and never
 * touches the handler's activity, so it can run before one has been set.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ReviewsSignUpTask extends AsyncTask<Object,Object,Object> {

    private ReviewsHandler handler;
    private String address;
    ReviewsSignUpTask(ReviewsHandler reviewsHandler, String s){
        super();
        handler = reviewsHandler;
        address = s;
    }


    @Override
    protected Object doInBackground(Object[] params) {
        return backgroundWork();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object o) {
        finishExecution();
    }

    private String backgroundWork() {
        try
        {
            URL url = new URL(address);
            HttpURLConnection conn =(HttpURLConnection) url.openConnection();
            InputStream in = conn.getInputStream();

            // Parsed reviews and status land in the handler; readStream's return value is not
            // used, and I/O errors are caught and ignored.
            handler.readStream(in);
        }catch (IOException e) {

        }


        return null;
    }

    private void finishExecution() {
        super.onPostExecute("");

    }
}
