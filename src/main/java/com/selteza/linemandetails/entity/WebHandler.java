/*
 * Both public calls share one POST routine and differ only in Content-Type, both declared as
 * UTF-8. The routine writes the body, accepts only status 200, reads the whole reply into memory
 * and decodes it as UTF-8. A non-200 status and any exception both come back as null, and an
 * exception is also logged with the URL.
 */
package com.selteza.linemandetails.entity;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP POSTs to the web API. Each call returns the response body, or null when the call fails.
 */
public class WebHandler {

    public static String callByPostwithoutparameter(String param, String url) {
        // The param is sent as the body, so with the empty string the callers pass, all request
        // data rides in the URL.
        return post(url, param, "application/x-www-form-urlencoded");
    }

    public static String callByPost(String json, String url) {
        return post(url, json, "application/json");
    }

    private static String post(String url, String body, String contentType) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            // Waits up to 30 seconds to connect and 60 seconds for each read.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType + "; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // Error bodies are never read; a non-200 status returns null directly, and the finally
            // block still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            // read returns -1 at end of stream, which ends the loop. The whole reply is buffered
            // before decoding, so multi-byte characters split across reads still decode correctly.
            while ((length = in.read(buffer)) > 0) {
                result.write(buffer, 0, length);
            }
            in.close();
            return result.toString("UTF-8");
        } catch (Exception e) {
            Log.e("WebHandler", "POST " + url + " failed", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
