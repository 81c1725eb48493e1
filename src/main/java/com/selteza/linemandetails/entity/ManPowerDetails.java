/*
 * Carries one worker record: identity and registration numbers, agency and location ids, three
 * photo byte arrays and a server reply. ManPowerParser fills the fourteen text fields from the
 * worker list, while uploadParser and uploadagencyParser fill only WORK_ID and RESPONSE from an
 * upload reply. Text fields start empty, so unset getters return an empty string, but the photo
 * arrays and RESPONSE start as null.
 */
package com.selteza.linemandetails.entity;

public class ManPowerDetails {
    /**
     * After an agency upload this holds the agency id, because uploadagencyParser stores agencyId
     * here.
     */
    private String WORK_ID = "";
    /**
     * The parsers never set the three photo arrays, so they stay null until a caller assigns them,
     * and code that reads them must allow for null.
     */
    private byte[] ITI_CERTIFICATE_PHOTO;
    private byte[] AADHAR_PHOTO;
    private byte[] PERSON_PHOTO;
    private String UAN_NO = "";
    private String AADHAR_NO = "";
    private String WORKER_NAME = "";
    private String FATHER_NAME = "";
    private String ESIC_NO = "";
    private String AGENCY_ID = "";
    private String SKILL = "";
    private String ITI_CERTIFICATE_NO = "";
    private String SUB_DIV_ID = "";
    private String SECTION_ID = "";
    private String SUB_STATION_ID = "";
    private String ADDRESS = "";
    /**
     * Filled from the JSON key MOBILE_NO, although the field is spelled differently.
     */
    private String MOBILE_No = "";
    /**
     * Isverified is not read from the worker list, so it stays empty unless it is set directly.
     */
    private String Isverified = "";
    /**
     * RESPONSE has no initializer and is null unless an upload reply has been parsed.
     */
    private String RESPONSE;

    public String getRESPONSE() {
        return RESPONSE;
    }

    public void setRESPONSE(String RESPONSE) {
        this.RESPONSE = RESPONSE;
    }

    public String getAGENCY_ID() {
        return AGENCY_ID;
    }

    public void setAGENCY_ID(String AGENCY_ID) {
        this.AGENCY_ID = AGENCY_ID;
    }

    public String getIsverified() {
        return Isverified;
    }

    /**
     * Assigns without this because the parameter name differs from the field only in case.
     */
    public void setIsverified(String isverified) {
        Isverified = isverified;
    }

    public String getMOBILE_No() {
        return MOBILE_No;
    }

    public void setMOBILE_No(String MOBILE_No) {
        this.MOBILE_No = MOBILE_No;
    }

    public String getWORK_ID() {
        return WORK_ID;
    }

    public void setWORK_ID(String WORK_ID) {
        this.WORK_ID = WORK_ID;
    }

    public byte[] getITI_CERTIFICATE_PHOTO() {
        // Returns the stored array itself, not a copy, so changes made through it alter this
        // record.
        return ITI_CERTIFICATE_PHOTO;
    }

    public void setITI_CERTIFICATE_PHOTO(byte[] ITI_CERTIFICATE_PHOTO) {
        this.ITI_CERTIFICATE_PHOTO = ITI_CERTIFICATE_PHOTO;
    }

    public byte[] getAADHAR_PHOTO() {
        return AADHAR_PHOTO;
    }

    public void setAADHAR_PHOTO(byte[] AADHAR_PHOTO) {
        this.AADHAR_PHOTO = AADHAR_PHOTO;
    }

    public byte[] getPERSON_PHOTO() {
        return PERSON_PHOTO;
    }

    public void setPERSON_PHOTO(byte[] PERSON_PHOTO) {
        this.PERSON_PHOTO = PERSON_PHOTO;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getUAN_NO() {
        return UAN_NO;
    }

    public void setUAN_NO(String UAN_NO) {
        this.UAN_NO = UAN_NO;
    }

    public String getAADHAR_NO() {
        return AADHAR_NO;
    }

    public void setAADHAR_NO(String AADHAR_NO) {
        this.AADHAR_NO = AADHAR_NO;
    }

    public String getWORKER_NAME() {
        return WORKER_NAME;
    }

    public void setWORKER_NAME(String WORKER_NAME) {
        this.WORKER_NAME = WORKER_NAME;
    }

    public String getFATHER_NAME() {
        return FATHER_NAME;
    }

    public void setFATHER_NAME(String FATHER_NAME) {
        this.FATHER_NAME = FATHER_NAME;
    }

    public String getESIC_NO() {
        return ESIC_NO;
    }

    public void setESIC_NO(String ESIC_NO) {
        this.ESIC_NO = ESIC_NO;
    }

    public String getSKILL() {
        return SKILL;
    }

    public void setSKILL(String SKILL) {
        this.SKILL = SKILL;
    }

    public String getITI_CERTIFICATE_NO() {
        return ITI_CERTIFICATE_NO;
    }

    public void setITI_CERTIFICATE_NO(String ITI_CERTIFICATE_NO) {
        this.ITI_CERTIFICATE_NO = ITI_CERTIFICATE_NO;
    }

    public String getSUB_DIV_ID() {
        return SUB_DIV_ID;
    }

    public void setSUB_DIV_ID(String SUB_DIV_ID) {
        this.SUB_DIV_ID = SUB_DIV_ID;
    }

    public String getSECTION_ID() {
        return SECTION_ID;
    }

    public void setSECTION_ID(String SECTION_ID) {
        this.SECTION_ID = SECTION_ID;
    }

    public String getSUB_STATION_ID() {
        return SUB_STATION_ID;
    }

    public void setSUB_STATION_ID(String SUB_STATION_ID) {
        this.SUB_STATION_ID = SUB_STATION_ID;
    }

}
