/*
 * Builds a URL-encoded form body from the map, POSTs it with HttpURLConnection and reads the whole
 * reply as UTF-8 text; any IOException along the way, including a failed connection, gives "".
 */
package com.dalravik.sarathi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts form data to the app's web API and hands back the reply's body.
 */
public class RegisterUserClass {

    /**
     * POSTs data form-encoded to requestURL and returns the response body, or "" when the request
     * fails.
     */
    public String sendPostRequest(String requestURL, HashMap<String, String> data) {
        try {
            StringBuilder form = new StringBuilder();
            // Pairs come out in HashMap order, not insertion order; '&' goes only between pairs,
            // so {a=1, b=x y} gives "a=1&b=x+y", and String.valueOf turns a null value into
            // "null".
            for (Map.Entry<String, String> e : data.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(requestURL).openConnection();
            conn.setRequestMethod("POST");
            // Output must be enabled before getOutputStream, or that call throws and the method
            // returns "".
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream os = conn.getOutputStream()) {
                os.write(form.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // For an HTTP error status getInputStream throws, so an error reply also ends as ""
            // instead of its body.
            try (InputStream is = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = is.read(buf)) != -1; ) {
                    body.write(buf, 0, n);
                }
            }
            return body.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
