package com.ibm.director.tpc.service;

import com.ibm.sysmgmt.utils.Copyright;

/**
 * Definition of the device groups
 * that the device types fall into
 * on SmartCloud
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public enum SCDeviceGroup
{
    SVC,
    DS8K,
    DS3K4K,
    DS6K,
    XIV,
    EMC,
    HDS
}
