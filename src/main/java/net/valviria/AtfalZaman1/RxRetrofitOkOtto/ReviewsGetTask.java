/*
 * Runs a reviews GET off the main thread for a ReviewsHandler. Before starting, it shows a spinner
 * dialog on the handler's activity; it then fetches and parses the address in the background,
 * hands the handler's reviews list to the activity and hides the dialog. The handler's activity
 * must be set before execute, since onPreExecute builds the dialog from it.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.app.ProgressDialog;
import android.os.AsyncTask;

class ReviewsGetTask extends AsyncTask<Object,Object,Object> {

    private ReviewsHandler handler;
    private String address;
    ReviewsGetTask(ReviewsHandler reviewsHandler,String s){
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
        handler.progressDialog = new ProgressDialog(handler.activity);
        handler.progressDialog.setMessage("Connectinge... ");
        handler.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        handler.progressDialog.show();
    }

    @Override
    protected void onPostExecute(Object o) {
        finishExecution();
    }

    private String backgroundWork() {

        handler.sendGetRequestReceiveInputStream(address);
        return null;
    }

    private void finishExecution() {
        super.onPostExecute("");
        // Runs on the main thread after the fetch, so the activity receives the list only once
        // parsing has finished.
        handler.activity.setReviewsList(handler.reviews);
        handler.progressDialog.hide();
    }




}
