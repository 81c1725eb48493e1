package com.selteza.linemandetails.entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyJsonParser {
    public static ArrayList<ManPowerDetails> ManPowerParser(String res) {
        ArrayList<ManPowerDetails> manPowerDetailsArrayList = new ArrayList<ManPowerDetails>();
        try {
            JSONArray jsonArray = new JSONArray(res);

            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ManPowerDetails manPowerDetails = new ManPowerDetails();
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
                    manPowerDetailsArrayList.add(manPowerDetails);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return manPowerDetailsArrayList;
    }

    public static ArrayList<AgencyDetails> AgencyParser(String res) {
        ArrayList<AgencyDetails> manPowerDetailsArrayList = new ArrayList<AgencyDetails>();
        try {
            JSONArray jsonArray = new JSONArray(res);

            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    AgencyDetails manPowerDetails = new AgencyDetails();
                    manPowerDetails.setAGENCY_ID(jsonObject.getString("AGENCY_ID"));
                    manPowerDetails.setAGENCY_NAME(jsonObject.getString("AGENCY_NAME"));
                    manPowerDetails.setDIV_ID(jsonObject.getString("DIV_ID"));

                    manPowerDetails.setADDRESS(jsonObject.getString("ADDRESS"));
                    manPowerDetails.setMOBILE_NO(jsonObject.getString("MOBILE_NO"));
                    manPowerDetails.setEPF_REG_NO(jsonObject.getString("EPF_REG_NO"));

                    manPowerDetails.setREG_DATE(jsonObject.getString("REG_DATE"));
                    manPowerDetails.setNO_OF_EMP(jsonObject.getString("NO_OF_EMP"));
                    manPowerDetails.setESIC_REG_NO(jsonObject.getString("ESIC_REG_NO"));

                    manPowerDetailsArrayList.add(manPowerDetails);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return manPowerDetailsArrayList;
    }

    public static ArrayList<SubdivDetails> subdivParser(String res) {
        ArrayList<SubdivDetails> manPowerDetailsArrayList = new ArrayList<SubdivDetails>();
        try {
            JSONArray jsonArray = new JSONArray(res);

            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    SubdivDetails manPowerDetails = new SubdivDetails();
                    manPowerDetails.setSUBDIV_ID(jsonObject.getString("subDivId"));
                    manPowerDetails.setSUBDIV_NAME(jsonObject.getString("subDivName"));
                    manPowerDetails.setDIV_ID(jsonObject.getString("DIV_ID"));
                    manPowerDetailsArrayList.add(manPowerDetails);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return manPowerDetailsArrayList;
    }

    public static ArrayList<SectionDetails> sectionParser(String res) {
        ArrayList<SectionDetails> manPowerDetailsArrayList = new ArrayList<SectionDetails>();
        try {
            JSONArray jsonArray = new JSONArray(res);

            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    SectionDetails manPowerDetails = new SectionDetails();
                    manPowerDetails.setSECTION_ID(jsonObject.getString("SEC_ID"));
                    manPowerDetails.setSECTION_NAME(jsonObject.getString("SEC_NAME"));
                    manPowerDetails.setSUBDIV_ID(jsonObject.getString("SUB_DIV_ID"));
                    manPowerDetailsArrayList.add(manPowerDetails);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return manPowerDetailsArrayList;
    }

 public static ArrayList<PssDetails> PssParser(String res) {
        ArrayList<PssDetails> manPowerDetailsArrayList = new ArrayList<PssDetails>();
        try {
            JSONArray jsonArray = new JSONArray(res);

            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    PssDetails manPowerDetails = new PssDetails();
                    manPowerDetails.setPSS_ID(jsonObject.getString("SUB_STAT_ID"));
                    manPowerDetails.setPSS_NAME(jsonObject.getString("SUB_STAT_NAME"));
                    manPowerDetails.setSUBDIV_ID(jsonObject.getString("SUB_DIV_ID"));
                    manPowerDetailsArrayList.add(manPowerDetails);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return manPowerDetailsArrayList;
    }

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
