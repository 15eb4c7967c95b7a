package com.ibm.director.tpc.service;

import com.ibm.sysmgmt.utils.Copyright;

/**
 * Definition of the TPC versions
 * whose data SmartCloud can parse
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public enum SCVersion
{
    V4,
    V5;

    /**
     * Returns the version of a version string by its major number, so "4" and "4.2.1.174" give
     * V4 and "5.1" gives V5. A leading V or v is allowed.
     * 
     * @param version
     *  the version string
     * @return
     *  the version, or null for a null or empty string or any other version
     */
    public static SCVersion parse(String version)
    {
        if (version == null || version.length() == 0) {
            return null;
        }
        int dot = version.indexOf('.');
        String major = dot < 0 ? version : version.substring(0, dot);
        if (!major.startsWith("V") && !major.startsWith("v")) {
            major = "V" + major;
        }
        for (SCVersion v : values()) {
            if (v.name().equalsIgnoreCase(major)) {
                return v;
            }
        }
        return null;
    }
}
