/*
 * Sends HTTP requests on AsyncTask worker threads and parses replies made of one JSON object per
 * line. It reacts with toasts and, when an activity is stored, by restarting that activity.
 * SignUpREST reads a GET reply itself, StartRequestGet goes through
 * sendGetRequestReceiveInputStream, and StartRequestPost goes through sendPostRequest, which
 * form-encodes its parameters with getPostDataString. Every path that receives a body hands it to
 * readStream, which may set the shared response field. Each StartRequest call overwrites the
 * activity and progressDialog fields, so overlapping requests on one instance share them.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.app.ProgressDialog;
import android.os.AsyncTask;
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
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.model.User;
import net.valviria.AtfalZaman1.view.activities.OurAppsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDeleteHandler {

    /**
     * Starts null. readStream sets it to "false" for a reply line without output, and the GET path
     * sets it to null when the request fails; otherwise it keeps its previous value.
     */
    String response;
    private User user = new User();
    ProgressDialog progressDialog;
    /**
     * Set by both StartRequest methods and never cleared, so when readStream restarts the activity
     * during a later SignUpREST call, it uses whatever an earlier call stored.
     */
    OurAppsActivity activity;

    /**
     * Joins each entry as key=value with & between entries, URL-encoding keys and values as UTF-8
     * form data; e.g. {q: "a b"} gives "q=a+b". Entry order follows HashMap iteration, and an
     * empty map gives an empty body.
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
     * Reads the reply in the background; nothing is handed back to the caller, and an IOException
     * only tells the user to check the connection.
     */
    public void SignUpREST(final String url) {
        new AsyncTask<Void, Void, Object>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Object doInBackground(Void... params) {
                try{
                    HttpURLConnection urlc = (HttpURLConnection) (new URL(url).openConnection());
                    InputStream inputStream = urlc.getInputStream();
                    readStream(inputStream);
                } catch (IOException e){
                    return Ma3allemApp.context.getString(R.string.no_internet);
                }
                return null;
            }


            @Override
            protected void onPostExecute(Object s) {

                super.onPostExecute("");
                if (s != null) Toast.makeText(Ma3allemApp.context, (String) s, Toast.LENGTH_SHORT).show();
            }


        }.execute();
    }

    /**
     * Stores the activity before starting the task, because readStream and the error path in
     * sendGetRequestReceiveInputStream both post work through it.
     */
    public void StartRequestGet(final String url, OurAppsActivity activity) {
        this.activity = activity;
        new AsyncTask<Void, Void, Object>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage("Connectinge... ");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            }

            @Override
            protected Object doInBackground(Void... params) {
                // The returned string is dropped; the call's effect is the response field and any
                // toasts or restart it triggers.
                sendGetRequestReceiveInputStream(url);
                return null;
            }


            @Override
            protected void onPostExecute(Object s) {

                super.onPostExecute("");

                if (!"true".equals(response))
                    return;
            }

        }.execute();
    }

    /**
     * Like StartRequestGet but POSTs the form-encoded params; the task result is a status text
     * rather than the reply.
     */
    public void StartRequestPost(final String url, final HashMap<String, String> params, OurAppsActivity activity) {
        this.activity = activity;
        new AsyncTask<Void, Void, Object>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage("Connecting");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            }

            @Override
            protected Object doInBackground(Void... args) {
                // "" when the server took the request: readStream shows its reply. Otherwise why
                // it failed.
                return sendPostRequest(url, params);
            }


            @Override
            protected void onPostExecute(Object s) {

                super.onPostExecute("");
                // Empty means HTTP 200, where readStream has already reacted to the body; e.g. a
                // 404 reply yields "Error Registering" as the toast.
                if (!"".equals(s)) Toast.makeText(Ma3allemApp.context, (String) s, Toast.LENGTH_SHORT).show();
            }

        }.execute();
    }

    /**
     * Each line must be one complete JSON object. A line with "output" and "state" shows its
     * message and reloads the activity, when there is one (SignUpREST sets none), a line without
     * "output" sets response to "false", and a malformed line is logged and skipped.
     */
    public String readStream(InputStream inputStream) {
        User user = new User();

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));

            String lines;
            // With an activity stored, {"output":{"state":1,"message":"Saved"}} toasts "Saved" and
            // restarts the activity, {"error":1} sets response to "false", and a line that is not
            // JSON is logged and skipped.
            while ((lines = reader.readLine()) != null) {
                final JSONObject rootObject;
                try {
                    rootObject = new JSONObject(lines);

                    if (rootObject.has("output")) {
                        final JSONObject jsonObject = rootObject.getJSONObject("output");
                        // Output without state, or no stored activity, changes nothing, not even
                        // response.
                        if (jsonObject.has("state") && activity != null) {
                                // This runs on the worker thread, so the toast and restart are
                                // posted to the UI thread.
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        Toast toast = Toast.makeText(Ma3allemApp.context, jsonObject.optString("message").toString(), Toast.LENGTH_SHORT);
                                        if (toast.getView() != null) toast.getView().setBackgroundColor(activity.getResources().getColor(R.color.light_green));
                                        toast.show();
                                    // Finishing and then starting the same intent reloads the
                                    // screen; this runs once per matching line, so two such lines
                                    // restart it twice.
                                    activity.finish();
                                    activity.startActivity(activity.getIntent());
                                }
                            });
                        }

                    }else response = "false";

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (IOException e) {

            e.printStackTrace();
        }

        // Returns the field, so a reply whose lines all have output returns whatever was stored
        // before.
        return response;
    }

    public String sendGetRequestReceiveInputStream(String url) {
        try {
            URL u = new URL(url);
            u.openConnection();
            HttpURLConnection urlc = (HttpURLConnection) u.openConnection();
            InputStream inputStream = urlc.getInputStream();
            response = readStream(inputStream);
        } catch (Exception e) {
            // No reply: the previous value is dropped and the user is told to check the connection.
            response = null;
            // Relies on activity having been stored, as StartRequestGet does before starting its
            // task.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(Ma3allemApp.context, R.string.no_internet, Toast.LENGTH_SHORT).show();
                }
            });
        }
        return response;
    }


    public String sendGetRequestReceiveString(String url) {
        return null;
    }

    /**
     * Posts params as form data, with 15-second connect and read timeouts. Returns "" on HTTP 200,
     * "Error Registering" on any other code and the no-internet text on an exception; the parsed
     * reply goes to the response field.
     */
    public String sendPostRequest(String url, HashMap<String, String> params) {
        // This local shadows the field: the method returns a status text, while this.response
        // receives readStream's result.
        String response;

        try {
            URL url_ = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) url_.openConnection();

            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            // The body is fully written and closed before getResponseCode reads the status.
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(getPostDataString(params));
            writer.flush();
            writer.close();
            os.close();

            int responseCode = conn.getResponseCode();

            // Only 200 counts as success; e.g. 201 or 204 give "Error Registering" and their body
            // is never read.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                this.response = readStream(inputStream);
                response = "";

            } else {
                response = "Error Registering";
            }

            } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a malformed URL or a 15-second timeout, becomes the
            // no-internet text.
            response = Ma3allemApp.context.getString(R.string.no_internet);
        }

        return response;
    }

}
