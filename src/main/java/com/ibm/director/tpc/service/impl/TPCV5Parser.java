/*
 * Refines the TPC-data lookup for V5 data by recognising Storwize variants from the start of the
 * resource name rather than from the model. Every other case goes to the base lookup.
 */
package com.ibm.director.tpc.service.impl;

import com.ibm.director.tpc.service.SCDeviceType;
import com.ibm.sysmgmt.utils.Copyright;

/**
 * V5 data parser for resource-related data
 * you really shouldn't use this outside of
 * this package. Check out SCDeviceService 
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class TPCV5Parser extends TPCParser
{
    private static TPCV5Parser instance = new TPCV5Parser();
    
    /**
     * Each prefix joins the TPC Storwize name and a numeric machine type with a hyphen, so
     * "Storwize V7000" and "2076" give "Storwize V7000-2076".
     */
    private static final String TPC_RESOURCE_PREFIX_V7000 = TPC_MACHINE_TYPE_STORWIZE + "-" + MACHINE_TYPE_V7000;
    private static final String TPC_RESOURCE_PREFIX_V3500 = TPC_MACHINE_TYPE_STORWIZE + "-" + MACHINE_TYPE_TB4_3500;
    private static final String TPC_RESOURCE_PREFIX_V3700 = TPC_MACHINE_TYPE_STORWIZE + "-" + MACHINE_TYPE_TB4_3700;    
    private static final String TPC_RESOURCE_PREFIX_NIMITZ = TPC_MACHINE_TYPE_STORWIZE + "-" + MACHINE_TYPE_NIMITZ;
    /**
     * This prefix starts with a different product name, yet the machine type must still equal the
     * Storwize name.
     */
    private static final String TPC_RESOURCE_PREFIX_NIMITZ2 = "Flex System V7000" + "-" + MACHINE_TYPE_NIMITZ;
    
    
    private TPCV5Parser(){
    }
    
    public static TPCV5Parser getInstance()
    {
        return instance;
    }
    
    @Override
    public SCDeviceType getDeviceTypeByTPCData(String machineType, String model, String resourceName)
    {
    	// A null resource name skips straight to the base lookup. The machine type check ignores
    	// case but startsWith does not, so "storwize v7000" with "Storwize V7000-2072..." gives
    	// STORWIZE_V3700, while a lower-case resource name matches none of these prefixes.
    	if ( resourceName != null ) {

            //1. external storwize v7000, it is marked as storwize v7000-2076 or Flex system v7000-4939 or other storwiz within the box
            if ( TPC_MACHINE_TYPE_STORWIZE.equalsIgnoreCase( machineType )  && resourceName.startsWith( TPC_RESOURCE_PREFIX_V7000 ) )
            	return SCDeviceType.STORWIZE_V7000;
            
            if ( TPC_MACHINE_TYPE_STORWIZE.equalsIgnoreCase( machineType )  && resourceName.startsWith( TPC_RESOURCE_PREFIX_V3500 ) )
            	return SCDeviceType.STORWIZE_V3500;
            
            if ( TPC_MACHINE_TYPE_STORWIZE.equalsIgnoreCase( machineType )  && resourceName.startsWith( TPC_RESOURCE_PREFIX_V3700 ) )
            	return SCDeviceType.STORWIZE_V3700;            
            
            // Both Flex-style prefixes map to FLEX_V7000; no prefix extends another, so the order
            // of these checks does not change the result.
            if ( ( TPC_MACHINE_TYPE_STORWIZE.equalsIgnoreCase( machineType )  && resourceName.startsWith( TPC_RESOURCE_PREFIX_NIMITZ ) ) 
                || ( TPC_MACHINE_TYPE_STORWIZE.equalsIgnoreCase( machineType )  && resourceName.startsWith( TPC_RESOURCE_PREFIX_NIMITZ2 ) ) )
            	return SCDeviceType.FLEX_V7000;               
    	}
        
        
        //external others, 1. external SANVC ,   2. XIV and 3. other devices          
        return  super.getDeviceTypeByTPCData( machineType, model, resourceName );
    }
}
