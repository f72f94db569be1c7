/*
 * Sends a form POST for a ReviewsHandler off the main thread, showing a spinner on the handler's
 * activity while it runs and hiding it afterwards. The reply is parsed into the handler's reviews
 * and status, but nothing here passes it on to the activity.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.HashMap;

class ReviewsPostTask extends AsyncTask<Object,Object,Object>{

    private ReviewsHandler handler;
    private String address;
    private HashMap postDataParams;

    ReviewsPostTask(ReviewsHandler reviewsHandler, String url, HashMap params){
        super();
        handler = reviewsHandler;
        address = url;
        postDataParams = params;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return backgroundWork();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The activity must already be set by StartRequestPost, since the dialog is created from
        // it.
        handler.progressDialog = new ProgressDialog(handler.activity);
        handler.progressDialog.setMessage("Connecting");
        handler.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        handler.progressDialog.show();
    }

    @Override
    protected void onPostExecute(Object o) {
        finishExecution();
    }

    private String backgroundWork() {
        // The string returned by sendPostRequest, including its error message, is dropped.
        handler.sendPostRequest(address,postDataParams);
        return null;
    }

    private void finishExecution() {
        super.onPostExecute("");
        handler.progressDialog.hide();
    }
}
