/*
 * Turns the server's JSON replies to the version check and the login call into Versioninfo and
 * UserInfo objects. Both methods create the object first and then copy fields from a single JSON
 * object in order. On any parse failure they print the stack trace and return null, so callers
 * must check for null before use.
 */
package com.selteza.linemandetails.db;

import com.selteza.linemandetails.entity.UserInfo;
import com.selteza.linemandetails.entity.Versioninfo;

import org.json.JSONObject;

public class WebServiceHelper {
    public static Versioninfo CheckVersion(String res) {
        Versioninfo versioninfo = new Versioninfo();
        try {
            JSONObject jsonObject = new JSONObject(res);

            versioninfo.setAdminMsg(jsonObject.getString("ADMINMSG"));
            versioninfo.setAdminTitle(jsonObject.getString("ADMINTITLE"));
            versioninfo.setUpdateMsg(jsonObject.getString("UPDATEMSG"));
            versioninfo.setUpdateTile(jsonObject.getString("UPDATETITLE"));
            versioninfo.setAppUrl(jsonObject.getString("APPURL"));
            versioninfo.setRole(jsonObject.getString("ROLE"));
            // PRIORITY is read as text and then parsed, so a non-numeric value such as "high"
            // throws NumberFormatException, which the catch turns into a null result.
            versioninfo.setPriority(Integer.parseInt(jsonObject.getString("PRIORITY")));
            versioninfo.setVerUpdated(jsonObject.getBoolean("ISUPDATED"));
            versioninfo.setValidDevice(jsonObject.getBoolean("ISVALIDDEVICE"));
        } catch (Exception e) {
            versioninfo = null;
            e.printStackTrace();
        }
        return versioninfo;
    }

    public static UserInfo loginParser(String res, String serial_id) {
        UserInfo userinfo = new UserInfo();
        try {
            JSONObject jsobjectMain = new JSONObject(res);

            userinfo.set_UserID(jsobjectMain.getString("userId"));
            userinfo.set_UserName(jsobjectMain.getString("userName"));
            // A later set_subdivid call replaces the value set here, so the object ends up holding
            // subDivId.
            userinfo.set_subdivid(jsobjectMain.getString("subDivision"));

            userinfo.set_IMEI(jsobjectMain.getString("imei"));
            userinfo.set_isAuthenticated(jsobjectMain.getBoolean("isAuthenticated"));

            userinfo.set_subdivname(jsobjectMain.getString("subDivision"));
            userinfo.set_subdivid(jsobjectMain.getString("subDivId"));
            userinfo.set_MobileNo(jsobjectMain.getString("contactNo"));
            // msgStr is optional, and msg keeps its empty default when it is absent; every other
            // key is required.
            if (jsobjectMain.has("msgStr"))
                userinfo.setMsg(jsobjectMain.getString("msgStr"));


        } catch (Exception e) {
            userinfo = null;
            e.printStackTrace();
        }
        return userinfo;
    }
}
