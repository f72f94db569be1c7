/*
 * Runs a form POST for OrderDeleteHandler off the UI thread. onPreExecute shows a spinner
 * ProgressDialog built on handler.activity, doInBackground calls sendPostRequest, and
 * onPostExecute hides the dialog and then toasts the returned text. The dialog and activity live
 * in the handler, so StartRequestPost must store the activity before execute.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import net.valviria.AtfalZaman1.config.Ma3allemApp;

import java.util.HashMap;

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
        // A reply the server took is shown through the runnable posted by readStream; otherwise
        // the returned text says why the request failed.
        return handler.sendPostRequest(url, postDataParams);
    }
    private void finishPostWork() {
        super.onPostExecute("");
        handler.progressDialog.hide();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return runInBackgroundWork();
    }

    @Override
    protected void onPostExecute(Object obj) {
        finishPostWork();
        // A 200 reply returns "", so only "Error Registering" or the no-internet text reaches this
        // toast.
        if (!"".equals(obj)) Toast.makeText(Ma3allemApp.context, (String) obj, Toast.LENGTH_SHORT).show();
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
