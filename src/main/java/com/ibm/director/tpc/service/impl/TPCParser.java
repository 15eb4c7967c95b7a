/*
 * Provides the shared lookups that turn a machine type string into an SCDeviceType:
 * getDeviceTypeByMT matches numeric machine type codes, and getDeviceTypeByTPCData matches TPC
 * machine type names while ignoring model and resource name. Subclasses override only the TPC-data
 * lookup, so they can recognise Storwize variants first and then fall back here.
 */
package com.ibm.director.tpc.service.impl;

import com.ibm.director.tpc.service.SCDeviceType;
import com.ibm.sysmgmt.utils.Copyright;

@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public abstract class TPCParser
{
    /**
     * Numeric machine type codes compared by getDeviceTypeByMT; the subclasses also reuse them as
     * Storwize model values and resource-name suffixes.
     */
    final static protected String MACHINE_TYPE_SVC          = "2145";
    final static protected String MACHINE_TYPE_V7000        = "2076";
    final static protected String MACHINE_TYPE_NIMITZ       = "4939";
    final static protected String MACHINE_TYPE_TB4_3500     = "2071";
    final static protected String MACHINE_TYPE_TB4_3700     = "2072";    
    
    /**
     * TPC machine type names. The Storwize name has no branch in this class, so it resolves only
     * through the subclass overrides.
     */
    final static protected String TPC_MACHINE_TYPE_SVC          = "SVC";  
    final static protected String TPC_MACHINE_TYPE_STORWIZE     = "Storwize V7000";    
    final static protected String TPC_MACHINE_TYPE_HDS          = "HDS";
    final static protected String TPC_MACHINE_TYPE_EMC          = "EMC";
    final static protected String TPC_MACHINE_TYPE_DS8K         = "DS8000";
    final static protected String TPC_MACHINE_TYPE_XIV          = "XIV";
    final static protected String TPC_MACHINE_TYPE_FAStT        = "FAStT";
    final static protected String TPC_MACHINE_TYPE_DS4K         = "DS4000";
    final static protected String TPC_MACHINE_TYPE_DS5K         = "DS5000";
    final static protected String TPC_MACHINE_TYPE_DS6K         = "DS6000";     
    
    /**
     * Tests ignore case and run in order, and the first match wins; a null or unlisted machine
     * type, including "Storwize V7000", returns null.
     */
    public SCDeviceType getDeviceTypeByTPCData(String machineType, String model, String resourceName)
    {
    	if (machineType != null) {
    		if ( machineType.equalsIgnoreCase(TPC_MACHINE_TYPE_SVC) )
    			return SCDeviceType.SAN_VOLUME_CONTROLLER;
    		if ( machineType.equalsIgnoreCase( TPC_MACHINE_TYPE_HDS ) )
    			return SCDeviceType.HDS;     	
    		if ( machineType.equalsIgnoreCase( TPC_MACHINE_TYPE_EMC ) )
    			return SCDeviceType.EMC;   
    		if ( machineType.equalsIgnoreCase( TPC_MACHINE_TYPE_DS8K ) )
    			return SCDeviceType.DS8K;
    		if ( machineType.equalsIgnoreCase( TPC_MACHINE_TYPE_XIV ) )
    			return SCDeviceType.XIV;  
    		// Three TPC names collapse into one type: "FAStT", "ds4000" and "DS5000" all give
    		// DS3K4K.
    		if ( machineType.equalsIgnoreCase( TPC_MACHINE_TYPE_FAStT )  || machineType.equalsIgnoreCase( TPC_MACHINE_TYPE_DS4K ) || machineType.equalsIgnoreCase( TPC_MACHINE_TYPE_DS5K ) )
    			return SCDeviceType.DS3K4K;
    		if ( machineType.equalsIgnoreCase( TPC_MACHINE_TYPE_DS6K ) )
    			return SCDeviceType.DS6K;
    	}        
        return null;
    }
    
    /**
     * Also ignores case; for example "2076" gives STORWIZE_V7000 and "4939" gives FLEX_V7000,
     * while a TPC name such as "SVC" returns null here.
     */
    public SCDeviceType getDeviceTypeByMT(String machineType) {
    	if (machineType != null) {
    		if ( machineType.equalsIgnoreCase(MACHINE_TYPE_SVC) )
    			return SCDeviceType.SAN_VOLUME_CONTROLLER;
            if ( machineType.equalsIgnoreCase( MACHINE_TYPE_V7000 ) )
            	return SCDeviceType.STORWIZE_V7000;
            if ( machineType.equalsIgnoreCase( MACHINE_TYPE_NIMITZ ) )
            	return SCDeviceType.FLEX_V7000;      
            if ( machineType.equalsIgnoreCase( MACHINE_TYPE_TB4_3500 ) )
            	return SCDeviceType.STORWIZE_V3500; 
            if ( machineType.equalsIgnoreCase( MACHINE_TYPE_TB4_3700 ) )
            	return SCDeviceType.STORWIZE_V3700; 
    	}
        
        return null;        
    }
    
    
}
