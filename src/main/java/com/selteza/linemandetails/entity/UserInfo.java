/*
 * Holds the logged-in user's identity, subdivision, device id, contact number and login result as
 * filled by loginParser. From the login reply come only the user id, name, device id, subdivision
 * fields, mobile number, authentication flag and optional message. Password, village id, response
 * name and role stay empty unless they are set elsewhere.
 */
package com.selteza.linemandetails.entity;

public class UserInfo {
    private String _UserName = "";
    private String _UserID = "";
    private String _password = "";
    private String _MobileNo = "";
    private String _Villageid = "";
    /**
     * _subdivname receives the subDivision text, while _subdivid ends up with subDivId.
     */
    private String _subdivname = "";
    private String _IMEI = "";
    private String _subdivid = "";
    private String _Responsename = "";
    private String _role = "";

    /**
     * msg keeps its empty default when the login reply has no msgStr.
     */
    private String msg ="";
    public String get_UserID() {
        return _UserID;
    }

    public void set_UserID(String _UserID) {
        this._UserID = _UserID;
    }

    public String get_UserName() {
        return _UserName;
    }

    public void set_UserName(String _UserName) {
        this._UserName = _UserName;
    }

    public String get_IMEI() {
        return _IMEI;
    }

    public void set_IMEI(String _IMEI) {
        this._IMEI = _IMEI;
    }

    /**
     * Boxes the primitive flag, so it never returns null.
     */
    public Boolean get_isAuthenticated() {
        return _isAuthenticated;
    }

    public boolean is_isAuthenticated() {
        return _isAuthenticated;
    }

    public void set_isAuthenticated(boolean _isAuthenticated) {
        this._isAuthenticated = _isAuthenticated;
    }

    public String get_password() {
        return _password;
    }

    public void set_password(String _password) {
        this._password = _password;
    }

    public String get_MobileNo() {
        return _MobileNo;
    }

    public void set_MobileNo(String _MobileNo) {
        this._MobileNo = _MobileNo;
    }

    public String get_role() {
        return _role;
    }

    public void set_role(String _role) {
        this._role = _role;
    }

    /**
     * Overload for a boxed value; passing null unboxes it and throws NullPointerException.
     */
    public void set_isAuthenticated(Boolean _isAuthenticated) {
        this._isAuthenticated = _isAuthenticated;
    }

    public String get_Responsename() {
        return _Responsename;
    }

    public void set_Responsename(String _Responsename) {
        this._Responsename = _Responsename;
    }

    public String get_Villageid() {
        return _Villageid;
    }

    public void set_Villageid(String _Villageid) {
        this._Villageid = _Villageid;
    }

    public String get_subdivname() {
        return _subdivname;
    }

    public void set_subdivname(String _subdivname) {
        this._subdivname = _subdivname;
    }

    public String get_subdivid() {
        return _subdivid;
    }

    public void set_subdivid(String _subdivid) {
        this._subdivid = _subdivid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The flag is public, is declared last and defaults to false, so a user counts as
     * unauthenticated until a reply sets it.
     */
    public boolean _isAuthenticated = false;
}
