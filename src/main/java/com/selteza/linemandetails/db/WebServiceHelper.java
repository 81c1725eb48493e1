package com.selteza.linemandetails.db;

import com.selteza.linemandetails.entity.UserInfo;
import com.selteza.linemandetails.entity.Versioninfo;

import org.json.JSONObject;

public class WebServiceHelper {
    public static Versioninfo CheckVersion(String res) {
        Versioninfo userinfo = null;
        userinfo = new Versioninfo();
        try {
            JSONObject jsonObject = new JSONObject(res);

            userinfo.setAdminMsg(jsonObject.getString("ADMINMSG"));
            userinfo.setAdminTitle(jsonObject.getString("ADMINTITLE"));
            userinfo.setUpdateMsg(jsonObject.getString("UPDATEMSG"));
            userinfo.setUpdateTile(jsonObject.getString("UPDATETITLE"));
            userinfo.setAppUrl(jsonObject.getString("APPURL"));
            userinfo.setRole(jsonObject.getString("ROLE"));
            userinfo.setPriority(Integer.parseInt(jsonObject.getString("PRIORITY")));
            userinfo.setVerUpdated(jsonObject.getBoolean("ISUPDATED"));
            userinfo.setValidDevice(jsonObject.getBoolean("ISVALIDDEVICE"));
        } catch (Exception e) {
            userinfo = null;
            e.printStackTrace();
        }
        return userinfo;
    }

    public static UserInfo loginParser(String res, String serial_id) {
        UserInfo userinfo = null;
        userinfo = new UserInfo();
        try {
            JSONObject jsobjectMain = new JSONObject(res);

            userinfo.set_UserID(jsobjectMain.getString("userId"));   //uSERiD
            userinfo.set_UserName(jsobjectMain.getString("userName"));
            userinfo.set_subdivid(jsobjectMain.getString("subDivision"));

            userinfo.set_IMEI(jsobjectMain.getString("imei"));
            userinfo.set_isAuthenticated(jsobjectMain.getBoolean("isAuthenticated"));

            userinfo.set_villagename(jsobjectMain.getString("subDivision"));
            userinfo.set_subdivid(jsobjectMain.getString("subDivId"));
            userinfo.set_MobileNo(jsobjectMain.getString("contactNo"));
            if (jsobjectMain.has("msgStr") == true)
                userinfo.setMsg(jsobjectMain.getString("msgStr"));


        } catch (Exception e) {
            userinfo = null;
            e.printStackTrace();
        }
        return userinfo;
    }
}
