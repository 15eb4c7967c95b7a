package com.ibm.director.tpc.service.impl;

import com.ibm.director.tpc.service.SCDeviceType;
import com.ibm.sysmgmt.utils.Copyright;

/**
 * V4 data parser for resource-related data
 * you really shouldn't use this outside of
 * this package. Check out SCDeviceService 
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class TPCV4Parser extends TPCParser
{
    /**
     * Eager singleton; the private constructor blocks other instances.
     */
    private static TPCV4Parser instance = new TPCV4Parser();
    
    private TPCV4Parser(){}
    
    public static TPCV4Parser getInstance()
    {
        return instance;
    }

    @Override
    public SCDeviceType getDeviceTypeByTPCData(String machineType, String model, String resourceName)
    {
    	if ( machineType != null ) {
            //1. external storwize v7000, it is marked as storwize v7000-2076 or Flex system v7000-4939  or sort of other storwize within one v7000 box
            if ( machineType.equalsIgnoreCase( TPC_MACHINE_TYPE_STORWIZE ) && MACHINE_TYPE_V7000.equalsIgnoreCase( model ) )
            	return SCDeviceType.STORWIZE_V7000;
            if ( machineType.equalsIgnoreCase( TPC_MACHINE_TYPE_STORWIZE ) && MACHINE_TYPE_TB4_3500.equalsIgnoreCase( model ) )
            	return SCDeviceType.STORWIZE_V3500;
            if ( machineType.equalsIgnoreCase( TPC_MACHINE_TYPE_STORWIZE ) && MACHINE_TYPE_TB4_3700.equalsIgnoreCase( model ) )
            	return SCDeviceType.STORWIZE_V3700;        
            if ( machineType.equalsIgnoreCase( TPC_MACHINE_TYPE_STORWIZE ) && MACHINE_TYPE_NIMITZ.equalsIgnoreCase( model ) )
            	return SCDeviceType.FLEX_V7000;                      
    	}
    
        //2. external SAN Volume Controller, XIV and other devices        
        return  super.getDeviceTypeByTPCData( machineType, model, resourceName );
    }
    
}
