/*
 * Holds one substation entry with its id, its name and its parent subdivision id, as filled by
 * PssParser; every field starts as an empty string.
 */
package com.selteza.linemandetails.entity;

public class PssDetails {
    private String PSS_NAME = "";
    private String PSS_ID = "";
    private String SUBDIV_ID = "";

    public String getPSS_NAME() {
        return PSS_NAME;
    }

    public void setPSS_NAME(String PSS_NAME) {
        this.PSS_NAME = PSS_NAME;
    }

    public String getPSS_ID() {
        return PSS_ID;
    }

    public void setPSS_ID(String PSS_ID) {
        this.PSS_ID = PSS_ID;
    }

    public String getSUBDIV_ID() {
        return SUBDIV_ID;
    }

    public void setSUBDIV_ID(String SUBDIV_ID) {
        this.SUBDIV_ID = SUBDIV_ID;
    }
}
