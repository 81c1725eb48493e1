/*
 * Holds one agency record as plain strings, filled key by key from the server's agency list by
 * AgencyParser. Every field starts as an empty string, so a getter returns null only if a caller
 * passed null to its setter.
 */
package com.selteza.linemandetails.entity;

public class AgencyDetails {
    private String AGENCY_NAME = "";
    /**
     * AGENCY_ID and DIV_ID, like every field here, come from the JSON keys of the same names in
     * each agency object.
     */
    private String AGENCY_ID = "";
    private String DIV_ID = "";
    private String ADDRESS = "";
    private String MOBILE_NO = "";
    private String EPF_REG_NO = "";
    /**
     * REG_DATE and NO_OF_EMP stay as the raw reply text; nothing here parses them into a date or a
     * number.
     */
    private String REG_DATE = "";
    private String NO_OF_EMP = "";
    private String ESIC_REG_NO = "";

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getMOBILE_NO() {
        return MOBILE_NO;
    }

    public void setMOBILE_NO(String MOBILE_NO) {
        this.MOBILE_NO = MOBILE_NO;
    }

    public String getEPF_REG_NO() {
        return EPF_REG_NO;
    }

    public void setEPF_REG_NO(String EPF_REG_NO) {
        this.EPF_REG_NO = EPF_REG_NO;
    }

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }

    public String getNO_OF_EMP() {
        return NO_OF_EMP;
    }

    public void setNO_OF_EMP(String NO_OF_EMP) {
        this.NO_OF_EMP = NO_OF_EMP;
    }

    public String getESIC_REG_NO() {
        return ESIC_REG_NO;
    }

    public void setESIC_REG_NO(String ESIC_REG_NO) {
        this.ESIC_REG_NO = ESIC_REG_NO;
    }

    public String getAGENCY_NAME() {
        return AGENCY_NAME;
    }

    public void setAGENCY_NAME(String AGENCY_NAME) {
        this.AGENCY_NAME = AGENCY_NAME;
    }

    public String getAGENCY_ID() {
        return AGENCY_ID;
    }

    public void setAGENCY_ID(String AGENCY_ID) {
        this.AGENCY_ID = AGENCY_ID;
    }

    public String getDIV_ID() {
        return DIV_ID;
    }

    public void setDIV_ID(String DIV_ID) {
        this.DIV_ID = DIV_ID;
    }

}
