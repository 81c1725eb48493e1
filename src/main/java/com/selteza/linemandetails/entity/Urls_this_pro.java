/*
 * Fixed endpoint addresses for the login, version, list download and upload calls, kept as
 * constants that callers build requests from.
 */
package com.selteza.linemandetails.entity;

public class Urls_this_pro {
    /**
     * Every login, version and download address ends in an empty reqStr query parameter, so the
     * caller appends its request string directly after it.
     */
    public static final String LOG_IN_URL = "http://api.lineman-portal.example/lmdu/nic/lman/login?reqStr=";

    public static final String DOWNLOAD_SUBDIV_URL = "http://api.lineman-portal.example/lmdu/nic/lman/subDivList?reqStr=";
    public static final String LINEMAN_APP_VERSION = "http://api.lineman-portal.example/lmdu/nic/lman/appVer?reqStr=";

    public static final String DOWNLOAD_LINEMAN_URL = "http://api.lineman-portal.example/lmdu/nic/lman/getLineman?reqStr=";
    public static final String DOWNLOAD_AGENCY_URL = "http://api.lineman-portal.example/lmdu/nic/lman/getAgencies?reqStr=";
    public static final String DOWNLOAD_SECTION_URL = "http://api.lineman-portal.example/lmdu/nic/lman/getSecList?reqStr=";
    public static final String DOWNLOAD_PSS_URL = "http://api.lineman-portal.example/lmdu/nic/lman/getSubStatList?reqStr=";
    /**
     * The two upload addresses have no reqStr suffix, unlike the login, version and download
     * addresses.
     */
    public static final String UPLOAD_MANPOWER_URL = "http://api.lineman-portal.example/lmdu/nic/lman/updateLineman";
    public static final String UPLOAD_AGENCY_URL = "http://api.lineman-portal.example/lmdu/nic/lman/updateAgency";
}
