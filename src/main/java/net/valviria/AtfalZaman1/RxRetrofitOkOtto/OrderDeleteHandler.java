/*
 * Sends order requests to a server over HttpURLConnection and shows the replies on screen.
 * StartRequestGet or StartRequestPost stores the calling ActivitiesActivity, then starts an
 * AsyncTask whose background thread calls sendGetRequestReceiveInputStream or sendPostRequest.
 * Both pass the reply stream to readStream, which posts an OrderOutputRunnable to the activity's
 * UI thread for each result that has a state. The tasks and runnables read and write this
 * handler's activity, progressDialog and response fields directly. A task's onPreExecute builds
 * its dialog from activity, so activity must be set before execute.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.app.ProgressDialog;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.model.User;
import net.valviria.AtfalZaman1.view.activities.ActivitiesActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDeleteHandler {
    /**
     * Created by a GET or POST task's onPreExecute and hidden in its onPostExecute; it stays null
     * until such a task has run.
     */
    ProgressDialog progressDialog;
    /**
     * Set by StartRequestGet and StartRequestPost and kept for later calls; readStream and
     * OrderOutputRunnable read it.
     */
    ActivitiesActivity activity;
    /**
     * Written on the background thread by readStream and the GET path, then read by OrderGetTask
     * after the task ends.
     */
    String response;
    private User user;

    public OrderDeleteHandler() {
        new User();
    }

    /**
     * Builds a form-encoded body: each key and value is URL-encoded as UTF-8, and pairs are joined
     * with '&' in HashMap iteration order, which isn't fixed. {a=1, b=x y} gives a=1&b=x+y or
     * b=x+y&a=1, and an empty map gives "". A null key or value throws, and sendPostRequest
     * catches that as a failure.
     */
    private String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first)
                first = false;
            else
                result.append("&");
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }

    /**
     * Starts the request without setting activity or showing a dialog; the task toasts the
     * no-internet text only on an IOException.
     */
    public void SignUpREST(String url) {
        new OrderSignUpTask(this,url).execute();

    }

    /**
     * The activity is stored first because the task's onPreExecute builds its dialog from it and
     * readStream posts results to it.
     */
    public void StartRequestGet(String str, ActivitiesActivity activity) {
        this.activity = activity;
        new OrderGetTask(this,str).execute();
    }


    public void StartRequestPost(String str, HashMap<String,String> pasram, ActivitiesActivity activity) {
        this.activity = activity;
        new OrderPostTask(this, str, pasram).execute();
    }

    /**
     * Each line is parsed as its own JSON object, so a reply spread over several lines fails to
     * parse and those lines are skipped. Each line whose "output" has "state" posts one runnable
     * to the UI thread when handler.activity is set; SignUpREST sets none, so there it posts
     * nothing.
     */
    public String readStream(InputStream in) {
        User man = new User();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            while ((line = reader.readLine()) != null) {
                try {
                    JSONObject RootObject= new JSONObject(line);
                    if (RootObject.has("output"))
                    {
                        JSONObject output = RootObject.getJSONObject("output");
                        if (output.has("state") && activity != null){

                            activity.runOnUiThread(new OrderOutputRunnable(this,output));


                        }
                    }else {
                        // The field is never reset, so a reply whose lines all contain "output"
                        // returns whatever value an earlier call left here.
                        response = "false";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } catch (IOException e) {
            e.printStackTrace();

        }
        return response;
    }

    /**
     * On any exception, including a malformed URL, the response is cleared, the user is told to
     * check the connection, and null is returned.
     */
    public String sendGetRequestReceiveInputStream(String param) {

        try {
            URL url = new URL(param);
            url.openConnection();
            URLConnection connection = url.openConnection();
            HttpURLConnection httpConnection = (HttpURLConnection) connection;
            // getInputStream sends the GET and throws for status codes of 400 or above, so those
            // replies also take the catch branch.
            InputStream in = httpConnection.getInputStream();
            response = readStream(in);
        } catch (Exception e) {
            response = null;
            // This runs on the task's background thread, so the toast is posted through the
            // activity to reach the UI thread.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(Ma3allemApp.context, R.string.no_internet, Toast.LENGTH_SHORT).show();
                }
            });
        }
        return response;
    }

    public String sendGetRequestReceiveString(String param) {
        return null;
    }

    /**
     * Returns "Error Registering" for any status other than 200, the no-internet text when an
     * exception is caught, and "" otherwise. The parsed reply is stored in the response field
     * instead.
     */
    public String sendPostRequest(String str, HashMap<String,String> pasram) {
        String response = "";
        try {
            URL url = new URL(str);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // With both timeouts at 15000 ms, a stalled connect or read fails after 15 seconds and
            // lands in the catch branch.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // The body must be written and closed before getResponseCode, which completes the
            // request.
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(getPostDataString(pasram));
            writer.flush();
            writer.close();
            os.close();
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
                this.response = readStream(in);
            } else {
                response = "Error Registering";
            }
        } catch (Exception e) {
            e.printStackTrace();
            response = Ma3allemApp.context.getString(R.string.no_internet);
        }
        return response;
    }
}
