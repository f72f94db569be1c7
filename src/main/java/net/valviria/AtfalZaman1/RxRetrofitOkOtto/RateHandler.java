/*
 * Sends rating requests for a RestDetailsActivity over HttpURLConnection. StartRequestGet and
 * StartRequestPost store the activity and start RateGetTask or RatePostTask, whose background work
 * calls sendGetRequestReceiveInputStream or sendPostRequest. Both pass the reply stream to
 * readStream, which parses each line as JSON and posts a RateOutputRunnable to the activity's UI
 * thread for every "output" object that has a "state". The tasks create and hide the spinner
 * dialog kept here, and status carries the last flag across calls.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.app.Dialog;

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

import net.valviria.AtfalZaman1.model.User;
import net.valviria.AtfalZaman1.view.activities.RestDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RateHandler {
    /**
     * Set by the two StartRequest methods and read by readStream and RateOutputRunnable;
     * SignUpREST leaves it unchanged.
     */
    RestDetailsActivity activity;
    private User user;
    /**
     * Set to "false" only when a line lacks "output" and never reset, so it keeps that value
     * across later requests.
     */
    private String status;
    Dialog spinner;

    public RateHandler() {
        new User();
    }

    /**
     * Encodes each key and value as UTF-8 and joins pairs with '&' in HashMap iteration order;
     * {q=a b} gives q=a+b, and an empty map gives "".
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

    public void SignUpREST(String url) {
        new RateSignUpTask(this, url).execute();

    }

    public void StartRequestGet(String str, RestDetailsActivity activity) {
        this.activity = activity;
        new RateGetTask(this, str, activity).execute();
    }


    public void StartRequestPost(String str, HashMap<String, String> pasram, RestDetailsActivity activity) {
        this.activity = activity;
        new RatePostTask(this, activity, str, pasram).execute();
    }

    public String readStream(InputStream in) {
        User man = new User();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            while ((line = reader.readLine()) != null) {
                try {
                    // Each line is parsed on its own, so a JSON reply spread over several lines
                    // throws JSONException on each line and is skipped.
                    JSONObject RootObject = new JSONObject(line);
                    if (RootObject.has("output")) {
                        JSONObject output = RootObject.getJSONObject("output");
                        if (output.has("state")) {

                            activity.runOnUiThread(new RateOutputRunnable(this, output));


                        }
                    } else {
                        status = "false";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } catch (IOException e) {
            e.printStackTrace();

        }
        return status;
    }

    public String sendGetRequestReceiveInputStream(String param) {

        // Any exception, including an error status that makes getInputStream throw, is swallowed,
        // so the previous status is returned and the user sees no message.
        try {
            URL url = new URL(param);
            url.openConnection();
            URLConnection connection = url.openConnection();
            HttpURLConnection httpConnection = (HttpURLConnection) connection;
            InputStream in = httpConnection.getInputStream();
            status = readStream(in);
        } catch (Exception e) {
        }
        return status;
    }

    public String sendGetRequestReceiveString(String param) {
        return null;
    }

    public String sendPostRequest(String str, HashMap<String, String> pasram) {
        String response = "";
        try {
            URL url = new URL(str);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // A stalled connect or read fails after 15 seconds into the catch branch, which
            // returns "".
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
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
                // The parsed flag goes to status while the local stays "", so the method returns
                // "Error Registering" for a non-200 reply and "" in every other case.
                this.status = readStream(in);
            } else {
                response = "Error Registering";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
