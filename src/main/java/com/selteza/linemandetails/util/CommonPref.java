/*
 * Wraps one private SharedPreferences file. The user is saved field by field under fixed keys and
 * rebuilt into a new UserInfo on each read, while the agency code has its own pair of methods.
 * Writes use commit, so values are on disk when the call returns.
 */
package com.selteza.linemandetails.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.selteza.linemandetails.entity.UserInfo;

/**
 * Keeps the logged-in user and the chosen agency code in SharedPreferences.
 */
public class CommonPref {
    private static final String PREF_NAME = "linemandetails";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void setUserDetails(Context context, UserInfo userInfo) {
        // Stores the password next to the user so later screens can build requests from it; all
        // six fields go in one commit.
        prefs(context).edit()
                .putString("UserId", userInfo.get_UserID())
                .putString("Password", userInfo.get_password())
                .putString("UserName", userInfo.get_UserName())
                .putString("IMEI", userInfo.get_IMEI())
                .putString("SubDivId", userInfo.get_subdivid())
                .putString("SubDivName", userInfo.get_subdivname())
                .commit();
    }

    public static UserInfo getUserDetails(Context context) {
        SharedPreferences prefs = prefs(context);
        // A missing key reads as an empty string, so before any login every getter of the result
        // returns "" rather than null.
        UserInfo userInfo = new UserInfo();
        userInfo.set_UserID(prefs.getString("UserId", ""));
        userInfo.set_password(prefs.getString("Password", ""));
        userInfo.set_UserName(prefs.getString("UserName", ""));
        userInfo.set_IMEI(prefs.getString("IMEI", ""));
        userInfo.set_subdivid(prefs.getString("SubDivId", ""));
        userInfo.set_subdivname(prefs.getString("SubDivName", ""));
        return userInfo;
    }

    public static void setagencycode(Context context, String agencycode) {
        prefs(context).edit().putString("AgencyCode", agencycode).commit();
    }

    // "0" until an agency is chosen
    public static String getagencycode(Context context) {
        return prefs(context).getString("AgencyCode", "0");
    }
}
