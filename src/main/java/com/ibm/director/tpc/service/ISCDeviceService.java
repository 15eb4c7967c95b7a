package com.ibm.director.tpc.service;

import com.ibm.sysmgmt.utils.Copyright;

/**
 * Service that finds the device type
 * on SmartCloud from the machine type
 * and further data that TPC reports
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public interface ISCDeviceService
{
    /**
     * The device type of a machine type, asked of every known version's parser.
     * additionalParam may hold the model at [0] and the resource name at [1].
     */
    SCDeviceType getType(String machineType, String... additionalParam);

    /**
     * The device type of a machine type as the parser of the given version sees it.
     */
    SCDeviceType getTypeByVersion(SCVersion version, String machineType, String... additionalParam);

    /**
     * The same, with the version given as a version string such as "5.1".
     */
    SCDeviceType getTypeByVersion(String version, String machineType, String... additionalParam);

    /**
     * The device group that a device type belongs to.
     */
    SCDeviceGroup getDeviceGroup(SCDeviceType type);
}
