package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.HashMap;

/**
 * onPreExecute and onPostExecute run on the UI thread and doInBackground runs on a worker.
 * handler.activity must be set before execute, because the dialog is built on it.
 */
class OrderPostTask extends AsyncTask {
    private OrderDeleteHandler handler;
    private String url;
    private HashMap postDataParams;

    OrderPostTask(OrderDeleteHandler handler,String url,HashMap postDataParams){
        this.handler=handler;
        this.url=url;
        this.postDataParams=postDataParams;
    }

    private String runInBackgroundWork() {
        // The return value is dropped. The user only sees the result through the runnable posted
        // by readStream.
        handler.sendPostRequest(url, postDataParams);
        return null;
    }
    private void finishPostWork() {
        super.onPostExecute("");
        // Hides the dialog that onPreExecute stored on the same handler.
        handler.progressDialog.hide();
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
        handler.progressDialog = new ProgressDialog(handler.activity);
        handler.progressDialog.setMessage("Connecting");
        handler.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        handler.progressDialog.show();
    }
}
