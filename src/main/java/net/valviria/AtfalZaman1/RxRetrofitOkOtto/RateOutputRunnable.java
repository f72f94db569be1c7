/*
 * Shows a rating result on the UI thread. It toasts the output's "message", or an empty string
 * when the key is absent, and applies the toast background color when the toast has a view. Unlike
 * the order result, it leaves the activity open.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.widget.Toast;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.config.Ma3allemApp;

import org.json.JSONObject;

class RateOutputRunnable implements Runnable {
    private RateHandler handler;
    private JSONObject outputObject;

    RateOutputRunnable(RateHandler handler,JSONObject outputObject){
        this.handler=handler;
        this.outputObject=outputObject;
    }

    @Override
    public void run() {
        Toast t = null;
        t  = Toast.makeText(Ma3allemApp.context, outputObject.optString("message").toString(), Toast.LENGTH_SHORT);
        if (t.getView() != null) t.getView().setBackgroundColor(handler.activity.getResources().getColor(R.color.toast_background));
        t.show();
    }
}
