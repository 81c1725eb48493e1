/*
 * Value holder for the parsed version-check reply; LoginActivity reads whether the version is
 * current and, if not, the update dialog's title, message and link.
 */
package com.selteza.linemandetails.entity;

public class Versioninfo {
    /**
     * String fields start empty rather than null, so an unset title, message or link still hands
     * the dialog and Uri.parse a string.
     */
    private String adminMsg = "";
    private String adminTitle = "";
    private String updateMsg = "";
    private String updateTile = "";
    private String appUrl = "";
    private String role = "";
    private int priority;
    /**
     * False until the parser sets it, and false sends LoginActivity to the update dialog instead
     * of the login form.
     */
    private boolean verUpdated;
    private boolean validDevice;

    public void setAdminMsg(String adminMsg) {
        this.adminMsg = adminMsg;
    }

    public void setAdminTitle(String adminTitle) {
        this.adminTitle = adminTitle;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
    }

    public String getUpdateTile() {
        return updateTile;
    }

    public void setUpdateTile(String updateTile) {
        this.updateTile = updateTile;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isVerUpdated() {
        return verUpdated;
    }

    public void setVerUpdated(boolean verUpdated) {
        this.verUpdated = verUpdated;
    }

    public void setValidDevice(boolean validDevice) {
        this.validDevice = validDevice;
    }
}
