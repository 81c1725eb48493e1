/*
 * Holds one section entry with its id, its name and the subdivision it belongs to. sectionParser
 * fills these from SEC_ID, SEC_NAME and SUB_DIV_ID, and all fields default to empty strings.
 */
package com.selteza.linemandetails.entity;

public class SectionDetails {
    private String SECTION_NAME = "";
    private String SECTION_ID = "";
    private String SUBDIV_ID = "";

    public String getSECTION_NAME() {
        return SECTION_NAME;
    }

    public void setSECTION_NAME(String SECTION_NAME) {
        this.SECTION_NAME = SECTION_NAME;
    }

    public String getSECTION_ID() {
        return SECTION_ID;
    }

    public void setSECTION_ID(String SECTION_ID) {
        this.SECTION_ID = SECTION_ID;
    }

    public String getSUBDIV_ID() {
        return SUBDIV_ID;
    }

    public void setSUBDIV_ID(String SUBDIV_ID) {
        this.SUBDIV_ID = SUBDIV_ID;
    }

}
