/*
 * Runs an order GET off the UI thread. onPreExecute shows a spinner ProgressDialog built on
 * handler.activity, doInBackground calls sendGetRequestReceiveInputStream, which posts its own
 * results to the UI, and onPostExecute hides the dialog. The task returns null.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.app.ProgressDialog;
import android.os.AsyncTask;

class OrderGetTask extends AsyncTask {
    private OrderDeleteHandler handler;
    private String url;

    OrderGetTask(OrderDeleteHandler handler,String url){
        this.handler=handler;
        this.url=url;
    }

    private String runInBackgroundWork() {
        handler.sendGetRequestReceiveInputStream(url);

        return null;
    }

    private void finishPostWork() {
        super.onPostExecute("");
        // the outcome is not acted on here; the response may be null
        "true".equals(handler.response);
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
            // Relies on StartRequestGet having stored the activity before execute.
            handler.progressDialog = new ProgressDialog(handler.activity);
            handler.progressDialog.setMessage("Connectinge... ");
            handler.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            handler.progressDialog.show();
    }
}
