/*
 * Resolves a storage device type by asking version-specific parsers, held in one map keyed by
 * SCVersion. Each parser is asked first by numeric machine type and then, when at least two extra
 * strings are given, by TPC machine type, model and resource name. getType tries every registered
 * parser until one answers, getTypeByVersion asks only the parser for one version, and
 * getDeviceGroup folds the resulting type into a coarser group. The single shared instance is
 * built eagerly, and its map is filled only in the constructor.
 */
package com.ibm.director.tpc.service.impl;

import com.ibm.director.tpc.service.ISCDeviceService;
import com.ibm.director.tpc.service.SCDeviceGroup;
import com.ibm.director.tpc.service.SCDeviceType;
import com.ibm.director.tpc.service.SCVersion;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Solution for service layer that abstracts
 * the complexity of discovering the right device type
 * on SmartCloud based on internal TPC information
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public final class SCDeviceService implements
        ISCDeviceService
{

    private static final String CLASSNAME = SCDeviceService.class.getName();
    private static final String PKG = SCDeviceService.class.getPackage().getName();
    private static final Logger logger = Logger.getLogger(PKG);
    /**
     * Created during class initialisation, so getInstance never returns null and the map is
     * complete before any caller sees it.
     */
    private static final SCDeviceService instance = new SCDeviceService();
    /**
     * Only V4 and V5 are registered; any other version gives null from the map lookup in
     * getTypeByVersion.
     */
    private Map<SCVersion, TPCParser> serviceMap;

    private SCDeviceService()
    {
        serviceMap = new HashMap<SCVersion, TPCParser>();
        serviceMap.put(SCVersion.V4, TPCV4Parser.getInstance());
        serviceMap.put(SCVersion.V5, TPCV5Parser.getInstance());
    }

    /**
     * Returns an instance of {@link SCDeviceService}
     *  
     * @return
     *  instance of {@link SCDeviceService}
     */
    public static SCDeviceService getInstance()
    {
        return instance;
    }   

    @Override
    public SCDeviceType getType(String machineType, String... additionalParam)
    {
        final String METHOD = "getType";
        if ( logger.isLoggable( Level.FINER ))
            logger.entering( CLASSNAME, METHOD, machineType );    
        
        SCDeviceType result = null;

        // Once a parser returns a non-null type, the null check skips the remaining keys. HashMap
        // fixes no key order, so for Storwize data, where V4 reads the model and V5 the resource
        // name, the parser visited first decides.
        for (SCVersion v : serviceMap.keySet())
        {
            if (result == null)
            {
                TPCParser parser = serviceMap.get(v);
                
                result = parser.getDeviceTypeByMT(machineType);
                
                // Extra parameters are read as model, then resource name. With fewer than two,
                // only the machine-type lookup runs, so getType("SVC") returns null because "SVC"
                // is a TPC name, not a numeric machine type.
                if ( result == null && additionalParam.length >= 2) {
	                if ( logger.isLoggable( Level.FINEST ))
	                    logger.logp( Level.FINEST, CLASSNAME, METHOD, "[TPC Parser] additional model and resourcename are:"  + additionalParam[0] + " and " + additionalParam[1] );  
	                
                    result = parser.getDeviceTypeByTPCData( machineType, additionalParam[0], additionalParam[1] );
                }
            }
        }
        
        if ( logger.isLoggable( Level.FINER ))
            logger.exiting( CLASSNAME, METHOD );                
        
        return result;
    }
    
    @Override
    public SCDeviceType getTypeByVersion(SCVersion version, String machineType, String... additionalParam)
    {
        final String METHOD = "getTypeByVersion";
        if ( logger.isLoggable( Level.FINER ))
            logger.entering( CLASSNAME, METHOD, machineType );         
        
        // A null version, or one with no registered parser, falls through to the null return
        // below.
        if (version != null) {
            TPCParser dp = this.serviceMap.get(version);
            if (dp != null) {
                SCDeviceType dtype = dp.getDeviceTypeByMT(machineType);
                
                if ( dtype == null && additionalParam.length >= 2) {
	                if ( logger.isLoggable( Level.FINEST ))
	                    logger.logp( Level.FINEST, CLASSNAME, METHOD, "[TPC Parser] additional model and resourcename are:"  + additionalParam[0] + " and " + additionalParam[1] );  
	                
                	dtype = dp.getDeviceTypeByTPCData( machineType, additionalParam[0], additionalParam[1] );
                }
                
                if (logger.isLoggable( Level.FINER )) 
                    logger.exiting( CLASSNAME, METHOD, dtype );
                return dtype;
            } 
        }
        
        if (logger.isLoggable( Level.FINER )) 
            logger.exiting( CLASSNAME, METHOD,  null);
        return null;
    }

    @Override
    public SCDeviceType getTypeByVersion(String version, String machineType, String... additionalParam)
    {
        // Converts the string with SCVersion.parse and delegates; the outcome for unrecognised
        // strings depends on what parse returns.
        return getTypeByVersion(SCVersion.parse(version), machineType, additionalParam);
    }

    @Override
    public SCDeviceGroup getDeviceGroup(SCDeviceType type)
    {
        final String METHOD = "getDeviceGroup";
        if ( logger.isLoggable( Level.FINER ))
            logger.entering( CLASSNAME, METHOD, type );  
        
        // A null type, which getType returns when nothing matches, maps to a null group.
        if (type == null) {
        	return null;
        }
        else if (logger.isLoggable( Level.FINEST)) {
        	logger.logp( Level.FINEST, CLASSNAME, METHOD, "[TPC Parser] Not null case." );  
        }

        switch (type) {
            case DS8K:
                return SCDeviceGroup.DS8K;
            case DS3K4K:
                return SCDeviceGroup.DS3K4K;
            case DS6K:
                return SCDeviceGroup.DS6K;
            case EMC:
            	return SCDeviceGroup.EMC;
            case HDS:
            	return SCDeviceGroup.HDS;
            case XIV:
                return SCDeviceGroup.XIV;
            // All five SVC-family types, whether found by numeric machine type or by TPC data,
            // share the SVC group.
            case SAN_VOLUME_CONTROLLER:
            case STORWIZE_V7000:
            case FLEX_V7000:
            case STORWIZE_V3500:
            case STORWIZE_V3700:
                return SCDeviceGroup.SVC;
            // Every current SCDeviceType constant has a case above, so this applies only to a
            // constant without one.
            default:
                return null;
        }
    }
}
