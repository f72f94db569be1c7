/*
 * Makes plain HttpURLConnection calls and reacts to their JSON replies with a toast and a restart
 * of the booking activity. StartRequestGet and StartRequestPost record the activity and launch a
 * task that calls back into sendGetRequestReceiveInputStream or sendPostRequest on a worker
 * thread. Both feed the response body to readStream. The spinner and activity fields are shared
 * with the task classes, and only the two Start methods assign activity, which readStream needs
 * once a reply carries output.state.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.app.Dialog;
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
import net.valviria.AtfalZaman1.view.activities.BookingActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ReserveHandler {
    private User user;
    Dialog spinner;
    /**
     * Holds the last parsed result. Initially null, it becomes "false" for a line without
     * "output", and lines that do have "output" leave it unchanged.
     */
    private String status;
    BookingActivity activity;

    public ReserveHandler() {
        user = new User();
    }

    public void SignUpREST(String url) {
        SignUpRequestTask task = new SignUpRequestTask(this , url);
        task.execute();
    }

    public void StartRequestGet(String url , BookingActivity activity) {
        this.activity = activity;
        GetRequestTask getRequestTask = new GetRequestTask(this, url , activity);
        getRequestTask.execute();
    }

    public void StartRequestPost(String url , HashMap<String, String> parameters, BookingActivity activity) {
        this.activity = activity;
        PostRequestTask postRequestTask = new PostRequestTask(this  , activity, url, parameters);
        postRequestTask.execute();
    }


    /**
     * For example, {a: "1 2", b: "x&y"} becomes a=1+2&b=x%26y, with pairs in HashMap iteration
     * order. An empty map gives "".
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

    public String readStream(InputStream is) {
        user = new User();
        try {
            // Each line is parsed as a separate JSON object, so a reply spread over several lines
            // fails to parse per line and is skipped.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String s;
            while ((s = reader.readLine()) != null) {
                try {
                    JSONObject jsonObjectAllData = null;
                    jsonObjectAllData = new JSONObject(s);
                    if (jsonObjectAllData.has("output")) {
                        final JSONObject jsonObject = jsonObjectAllData.getJSONObject("output");
                        if (jsonObject.has("state")) {
                            // Toasts and activity changes must run on the UI thread, but this
                            // method runs on the worker thread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast t =Toast.makeText(Ma3allemApp.context, jsonObject.optString("message").toString(), Toast.LENGTH_SHORT);;
                                    if (t.getView() != null) t.getView().setBackgroundColor(activity.getResources().getColor(R.color.toast_background));
                                    t.show();
                                    // Finishing and then starting the activity's own intent
                                    // relaunches the same screen after the message.
                                    activity.finish();
                                    activity.startActivity(activity.getIntent());
                                }
                            });

                        }

                    } else {
                        status = "false";
                    }

                } catch (JSONException e) {
                    // A malformed line is only logged, and reading continues with the next line.
                    e.printStackTrace();
                }

            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return status;
    }

    public String sendGetRequestReceiveInputStream(String strUrl) {
        try {
            URL url = new URL(strUrl);
            url.openConnection();
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // On any exception, status keeps its previous value and is returned as is.
            status = readStream(connection.getInputStream());
        } catch (Exception e) {

        }
        return status;

    }

    public String sendGetRequestReceiveString(String strUrl) {
        return null;
    }

    public String sendPostRequest(String strUrl, HashMap<String, String> postDataParams) {
        URL url;
        String response = "";
        try {
            url = new URL(strUrl);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Both limits are in milliseconds, 15 seconds each, and a timeout lands in the catch
            // below.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream outputStream = conn.getOutputStream();
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            bufferedWriter.write(getPostDataString(postDataParams));

            bufferedWriter.flush();
            // The body must be written and closed before getResponseCode, which completes the
            // request; the connection accepts no further output after that.
            bufferedWriter.close();
            outputStream.close();

            int responseCode = conn.getResponseCode();


            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                status = readStream(is);
            } else {
                // A non-200 code leaves status untouched, so the method returns "" on success or
                // exception and this text otherwise.
                response = "Error Registering";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

}
