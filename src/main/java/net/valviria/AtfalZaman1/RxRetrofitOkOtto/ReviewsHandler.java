/*
 * Holds the state behind review requests and performs the HTTP work for the three task classes.
 * StartRequestGet and StartRequestPost record the activity and launch a task. The task then calls
 * sendGetRequestReceiveInputStream or sendPostRequest on a worker thread. Finally, readStream
 * parses the reply into the shared reviews list and status field. The tasks read and write
 * activity, progressDialog and reviews directly, so two tasks running on one handler at once would
 * share one dialog field.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.app.ProgressDialog;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valviria.AtfalZaman1.model.Review;
import net.valviria.AtfalZaman1.model.User;
import net.valviria.AtfalZaman1.view.activities.RestDetailsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewsHandler {

    private Review review;
    /**
     * Filled by readStream and read by ReviewsGetTask after the fetch; parsed reviews are appended
     * to it, not replaced.
     */
    List<Review> reviews = new ArrayList<>();
    /**
     * Becomes "false" when a reply line lacks a reviews key; the request methods return or keep
     * it.
     */
    private String status;
    RestDetailsActivity activity;

    ProgressDialog progressDialog;


    /**
     * Builds a form body such as a=1&b=x+y from params, URL-encoding each key and value as UTF-8.
     * Pairs follow the HashMap's iteration order, and an empty map gives an empty string.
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


    public void SignUpREST(String s) {
        new ReviewsSignUpTask(this,s).execute();
    }

    /**
     * The activity is stored before the task starts, because the task's onPreExecute builds its
     * dialog from it.
     */
    public void StartRequestGet(String s, RestDetailsActivity activity) {
        this.activity = activity;
        new ReviewsGetTask(this,s).execute() ;
    }

    public void StartRequestPost(String s, HashMap<String, String> params, RestDetailsActivity activity) {
        this.activity = activity;
        new ReviewsPostTask(this,s,params).execute();
    }

    public String readStream(InputStream in) {

        User u = new User();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            // Each line is parsed as its own JSON object, so a reply spread over several lines
            // fails to parse and those lines are skipped through the JSONException catch.
            while ((line = reader.readLine()) != null) {
                try {
                    JSONObject jsonObject = new JSONObject(line);

                    if(jsonObject.has("reviews")) {
                        JSONArray itemArray = jsonObject.getJSONArray("reviews");
                        for (int i = 0; i < itemArray.length(); i++) {
                            JSONObject item = itemArray.getJSONObject(i);
                            review = new Review();
                            review.setComment(item.getString("comment"));
                            review.setTitle(item.getString("title"));
                            review.setDate(item.getString("date"));
                            // id, user_id and rating arrive as strings and are converted here; for
                            // example, "4" becomes 4.
                            review.setId(Integer.parseInt(item.getString("id")));
                            review.setUserId(Integer.parseInt(item.getString("user_id")));
                            review.setUserName(item.getString("user_name"));
                            review.setRating(Integer.parseInt(item.getString("rating")));
                            reviews.add(review);
                        }
                    }else
                    {
                        // Only a line without reviews changes status; a line with reviews leaves
                        // it as it was, which is null until first set.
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

    public String sendPostRequest(String s, HashMap<String, String> params) {
        try {
            URL url = new URL(s);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            // Both the connect wait and the read wait are capped at 15 seconds.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));

            // The body is written and the stream closed before getResponseCode, which sends the
            // request and waits for the reply.
            writer.write(getPostDataString(params));
            writer.flush();
            writer.close();
            os.close();

            int response_code = conn.getResponseCode();
            if (response_code == HttpURLConnection.HTTP_OK) {
                InputStream input = conn.getInputStream();
                status = readStream(input);
            }else {
                // A non-200 reply returns this message. Success and any exception both fall
                // through to the empty string, with the parsed result left in status.
                return "Error Registering";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String sendGetRequestReceiveInputStream(String s) {
        try {
            URL url = new URL(s);
            url.openConnection();

            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // Any failure here is swallowed, so the caller gets whatever status held before the
            // call.
            status = readStream(urlConnection.getInputStream());
        } catch (Exception e) {

        }
        return status;
    }

    public String sendGetRequestReceiveString(String s) {
        return null;
    }
}
