/*
 * Shows an order result on the UI thread and reloads the screen. It toasts the output's "message",
 * which optString turns into an empty string when the key is absent, tinted with the toast
 * background color. It then finishes handler.activity and starts it again.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.widget.Toast;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.config.Ma3allemApp;

import org.json.JSONObject;

class OrderOutputRunnable implements Runnable {
    private OrderDeleteHandler handler;
    private JSONObject outputObject;

    OrderOutputRunnable(OrderDeleteHandler handler,JSONObject outputObject){
        this.handler=handler;
        this.outputObject=outputObject;
    }

    @Override
    public void run() {
        Toast t = null;
        t = Toast.makeText(Ma3allemApp.context, outputObject.optString("message").toString(), Toast.LENGTH_SHORT);

        if (t.getView() != null) t.getView().setBackgroundColor(handler.activity.getResources().getColor(R.color.toast_background));
        t.show();
        handler.activity.finish();
        // Restarting with getIntent rebuilds the activity from its original intent and extras.
        handler.activity.startActivity(handler.activity.getIntent());

    }
}
