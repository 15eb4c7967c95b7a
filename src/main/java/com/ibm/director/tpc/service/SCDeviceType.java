/*
 * Enumerates the storage device kinds that the parsers in this service resolve machine types and
 * TPC data to; SCDeviceService places the five SVC-family constants in one group.
 */
package com.ibm.director.tpc.service;

import com.ibm.sysmgmt.utils.Copyright;

/**
 * Definition of the device types available
 * on SmartCloud
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public enum SCDeviceType
{
    SAN_VOLUME_CONTROLLER,
    STORWIZE_V3500,
    STORWIZE_V3700,
    STORWIZE_V7000,
    FLEX_V7000,
    DS8K,
    XIV,
    DS3K4K,
    DS6K,
    EMC,
	HDS
}
