/*
 * Converts the server's JSON replies into lists of worker, agency, subdivision, section and
 * substation records, and upload replies into a single ManPowerDetails. Each list parser expects a
 * top-level JSON array of objects, builds one record per object, and requires every listed key.
 * Any parse error or missing key makes the method print the stack trace and return null instead of
 * a partial list. Callers must therefore tell null, which means failure, apart from an empty list,
 * which means an empty array.
 */
package com.selteza.linemandetails.entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyJsonParser {
    /**
     * For "[]" the loop never runs and an empty list comes back. For two objects where the second
     * lacks SKILL, getString throws on that object and the whole result is null, including the
     * first worker.
     */
    public static ArrayList<ManPowerDetails> ManPowerParser(String res) {
        ArrayList<ManPowerDetails> manPowerDetailsArrayList = new ArrayList<ManPowerDetails>();
        try {
            JSONArray jsonArray = new JSONArray(res);

            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ManPowerDetails manPowerDetails = new ManPowerDetails();
                    // Only text fields are copied; the photos, Isverified and RESPONSE keep their
                    // defaults. The reply key MOBILE_NO feeds setMOBILE_No.
                    manPowerDetails.setWORK_ID(jsonObject.getString("WORK_ID"));
                    manPowerDetails.setWORKER_NAME(jsonObject.getString("WORKER_NAME"));
                    manPowerDetails.setFATHER_NAME(jsonObject.getString("FATHER_NAME"));
                    manPowerDetails.setESIC_NO(jsonObject.getString("ESIC_NO"));
                    manPowerDetails.setAADHAR_NO(jsonObject.getString("AADHAR_NO"));
                    manPowerDetails.setADDRESS(jsonObject.getString("ADDRESS"));
                    manPowerDetails.setITI_CERTIFICATE_NO(jsonObject.getString("ITI_CERTIFICATE_NO"));
                    manPowerDetails.setMOBILE_No(jsonObject.getString("MOBILE_NO"));
                    manPowerDetails.setSECTION_ID(jsonObject.getString("SECTION_ID"));
                    manPowerDetails.setSKILL(jsonObject.getString("SKILL"));
                    manPowerDetails.setAGENCY_ID(jsonObject.getString("AGENCY_ID"));
                    manPowerDetails.setSUB_DIV_ID(jsonObject.getString("SUB_DIV_ID"));
                    manPowerDetails.setSUB_STATION_ID(jsonObject.getString("SUB_STATION_ID"));
                    manPowerDetails.setUAN_NO(jsonObject.getString("UAN_NO"));
                    // Records are appended in array order, so list index i matches array index i.
                    manPowerDetailsArrayList.add(manPowerDetails);
                }
            }
        } catch (Exception e) {
            // The catch covers every exception type, so any failure inside the loop discards the
            // list built so far.
            e.printStackTrace();
            return null;
        }
        return manPowerDetailsArrayList;
    }

    /**
     * Reads nine agency keys, all required, whose names match the AgencyDetails fields one to one.
     */
    public static ArrayList<AgencyDetails> AgencyParser(String res) {
        ArrayList<AgencyDetails> agencyDetailsArrayList = new ArrayList<AgencyDetails>();
        try {
            JSONArray jsonArray = new JSONArray(res);

            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    AgencyDetails agencyDetails = new AgencyDetails();
                    agencyDetails.setAGENCY_ID(jsonObject.getString("AGENCY_ID"));
                    agencyDetails.setAGENCY_NAME(jsonObject.getString("AGENCY_NAME"));
                    agencyDetails.setDIV_ID(jsonObject.getString("DIV_ID"));

                    agencyDetails.setADDRESS(jsonObject.getString("ADDRESS"));
                    agencyDetails.setMOBILE_NO(jsonObject.getString("MOBILE_NO"));
                    agencyDetails.setEPF_REG_NO(jsonObject.getString("EPF_REG_NO"));

                    agencyDetails.setREG_DATE(jsonObject.getString("REG_DATE"));
                    agencyDetails.setNO_OF_EMP(jsonObject.getString("NO_OF_EMP"));
                    agencyDetails.setESIC_REG_NO(jsonObject.getString("ESIC_REG_NO"));

                    agencyDetailsArrayList.add(agencyDetails);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return agencyDetailsArrayList;
    }

    /**
     * The key names mix styles: the id and name use subDivId and subDivName, while the division id
     * uses DIV_ID. A server change to either style makes this return null.
     */
    public static ArrayList<SubdivDetails> subdivParser(String res) {
        ArrayList<SubdivDetails> subdivDetailsArrayList = new ArrayList<SubdivDetails>();
        try {
            JSONArray jsonArray = new JSONArray(res);

            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    SubdivDetails subdivDetails = new SubdivDetails();
                    subdivDetails.setSUBDIV_ID(jsonObject.getString("subDivId"));
                    subdivDetails.setSUBDIV_NAME(jsonObject.getString("subDivName"));
                    subdivDetails.setDIV_ID(jsonObject.getString("DIV_ID"));
                    subdivDetailsArrayList.add(subdivDetails);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return subdivDetailsArrayList;
    }

    /**
     * Maps the reply keys SEC_ID, SEC_NAME and SUB_DIV_ID onto the longer-named SectionDetails
     * fields.
     */
    public static ArrayList<SectionDetails> sectionParser(String res) {
        ArrayList<SectionDetails> sectionDetailsArrayList = new ArrayList<SectionDetails>();
        try {
            JSONArray jsonArray = new JSONArray(res);

            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    SectionDetails sectionDetails = new SectionDetails();
                    sectionDetails.setSECTION_ID(jsonObject.getString("SEC_ID"));
                    sectionDetails.setSECTION_NAME(jsonObject.getString("SEC_NAME"));
                    sectionDetails.setSUBDIV_ID(jsonObject.getString("SUB_DIV_ID"));
                    sectionDetailsArrayList.add(sectionDetails);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return sectionDetailsArrayList;
    }

 /**
  * Reads substation entries from SUB_STAT_ID and SUB_STAT_NAME into the PSS fields, with the
  * parent subdivision taken from SUB_DIV_ID.
  */
 public static ArrayList<PssDetails> PssParser(String res) {
        ArrayList<PssDetails> pssDetailsArrayList = new ArrayList<PssDetails>();
        try {
            JSONArray jsonArray = new JSONArray(res);

            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    PssDetails pssDetails = new PssDetails();
                    pssDetails.setPSS_ID(jsonObject.getString("SUB_STAT_ID"));
                    pssDetails.setPSS_NAME(jsonObject.getString("SUB_STAT_NAME"));
                    pssDetails.setSUBDIV_ID(jsonObject.getString("SUB_DIV_ID"));
                    pssDetailsArrayList.add(pssDetails);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return pssDetailsArrayList;
    }

    /**
     * Expects one JSON object rather than an array, and both workerId and response are required.
     * If either is missing, the method returns null, not a half-filled record.
     */
    public static ManPowerDetails uploadParser(String res) {
        ManPowerDetails manPowerDetails = null;
        try {
            JSONObject jsonObject = new JSONObject(res);
            manPowerDetails = new ManPowerDetails();
            manPowerDetails.setWORK_ID(jsonObject.getString("workerId"));
            manPowerDetails.setRESPONSE(jsonObject.getString("response"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return manPowerDetails;
    }

    /**
     * Works the same way as uploadParser but reads agencyId and stores it in WORK_ID, so callers
     * read the new agency id with getWORK_ID.
     */
    public static ManPowerDetails uploadagencyParser(String res) {
        ManPowerDetails manPowerDetails = null;
        try {
            JSONObject jsonObject = new JSONObject(res);
            manPowerDetails = new ManPowerDetails();
            manPowerDetails.setWORK_ID(jsonObject.getString("agencyId"));
            manPowerDetails.setRESPONSE(jsonObject.getString("response"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return manPowerDetails;
    }
}
