/*
 * Static helpers: a connectivity test made before every web call, encoding of request fields, and
 * string-to-bytes conversion.
 */
package com.selteza.linemandetails.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Utiilties {

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // False when no network is active or the active one is not connected.
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Makes the pipe-joined fields safe to carry as the reqStr value of a URL or a JSON body.
     */
    public static String reqString(String fields, Context context) {
        try {
            // Form encoding, so "|" becomes %7C and a space becomes "+"; for example a|b c gives
            // a%7Cb+c.
            return URLEncoder.encode(fields, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
    }

    public static byte[] stringToBytes(String text) {
        // Uses the platform default charset.
        return text.getBytes();
    }
}
