/*
 * Holds one subdivision entry with its id, its name and its parent division id, as filled by
 * subdivParser. All three fields start as empty strings, so a getter returns null only if its
 * setter was given null.
 */
package com.selteza.linemandetails.entity;

public class SubdivDetails {
    private String SUBDIV_NAME = "";
    private String SUBDIV_ID = "";
    private String DIV_ID = "";

    public String getSUBDIV_NAME() {
        return SUBDIV_NAME;
    }

    public void setSUBDIV_NAME(String SUBDIV_NAME) {
        this.SUBDIV_NAME = SUBDIV_NAME;
    }

    public String getSUBDIV_ID() {
        return SUBDIV_ID;
    }

    public void setSUBDIV_ID(String SUBDIV_ID) {
        this.SUBDIV_ID = SUBDIV_ID;
    }

    public String getDIV_ID() {
        return DIV_ID;
    }

    public void setDIV_ID(String DIV_ID) {
        this.DIV_ID = DIV_ID;
    }


}
