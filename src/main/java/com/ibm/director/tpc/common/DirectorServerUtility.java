package com.ibm.director.tpc.common;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IpAddrUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utility class responsible for retrieving all of the Director
 * server IP addresses. It retrieves the preferred IP address(es)
 * as well, and returns them.
 *
 *
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class DirectorServerUtility
{


    /**
     * Logger is named after the package, so every class in this package writes to the same logger;
     * CLASSNAME is passed separately as the source class.
     */
    private static final String CLASSNAME       = DirectorServerUtility.class.getName();
    private static final String PKG             = DirectorServerUtility.class.getPackage().getName();
    private static final Logger logger          = Logger.getLogger( PKG );

    /**
     * Platform line separator, so each stack frame logged by logStackTrace ends on its own line.
     */
    private static final String NEWLINE = System.getProperty( "line.separator" );

    /**
     * Returns the preferred Director server IP addresses, excluding the following:
     *      1. loopback
     *      2. any
     *      3. link local
     * 
     * @return
     *  the IP addresses of the Director server, at the time 
     *  the call is made 
     */
    public static List<String> getFloatingIPs()
    {
        final String METHOD = "getFloatingIPs()";
        // The guard skips building the entry record when FINER is off; the same pattern recurs in
        // every method here.
        if ( logger.isLoggable( Level.FINER ))
            logger.entering( CLASSNAME, METHOD );        
        
        // The result is never null; it is empty when no preferred address is known or every
        // address was filtered out.
        List<String> floatingIPs = new ArrayList<String>();
        
        List<String> ipList = IpAddrUtil.getPreferredDirectorServerIP();
        // A null list and an empty list are treated the same: no addresses.
        if ((null != ipList) && (ipList.size() > 0))       
        {            
            for (String ip : ipList)
            {
                try
                {
                    // A literal IP is parsed without a lookup, but a host name here may trigger
                    // DNS resolution.
                    if (!isReservedAddress(InetAddress.getByName(ip)))
                    {
                        floatingIPs.add(ip);                    
                    }
                } catch (UnknownHostException e)
                { 
                    // Only this entry is dropped; the loop keeps going with the remaining
                    // addresses.
                    logger.logp(Level.SEVERE, CLASSNAME, METHOD, "Unknown host for Director floating IP: " + e);
                }
            }
        }
                        
        if ( logger.isLoggable( Level.FINER ))
            logger.exiting( CLASSNAME, METHOD, floatingIPs );       
        return floatingIPs;
    }


    /**
     * Returns true if the passed-in IP address is a reserved address, such as a loopback/any/link local IP
     * address. If not, then false is returned.
     * 
     * @param inetAddr
     *      the IP address to check
     * 
     * @return
     *    True if inetAddr is a reserved IP address (that may not be otherwise sent to) and false otherwise
     */
    private static boolean isReservedAddress(InetAddress inetAddr)
    {
        final String METHOD = "isReservedAddress(InetAddress inetAddr)";
        if ( logger.isLoggable( Level.FINER ))
            logger.entering( CLASSNAME, METHOD );
        
        boolean isReservedIPAddress = false;
        
        if (inetAddr.isAnyLocalAddress() || inetAddr.isLinkLocalAddress() || inetAddr.isLoopbackAddress()) isReservedIPAddress = true;
        
        if ( logger.isLoggable( Level.FINER ))
            logger.exiting( CLASSNAME, METHOD, isReservedIPAddress );
        
        return isReservedIPAddress;
    }
    
    
    /**
     * Returns whether or not HA is enabled in the current Director server installation.
     * This is currently determined by checking for HA properties file in the Director server
     * installation. Note, if the call environment or the current Director server is a bit
     * messed up so that this check cannot be made, then false is returned.
     * 
     * 
     * @return whether or not HA is enabled in the current Director server installation
     */
    public static boolean isHAEnabled()
    {
        final String METHOD = "isHAEnabled()";
        if ( logger.isLoggable( Level.FINER ))
            logger.entering( CLASSNAME, METHOD );
        
        boolean isHAenabled = false;
        String dirHome = System.getProperty( "twg.directory.root" );
        
        // Without the root property the check cannot be made, so the result stays false and the
        // file system is never touched.
        if (null != dirHome)
        { 
            // For example, root /opt/dir gives /opt/dir/lwi/conf/overrides/ha.properties.
            String haPropertiesFileName = dirHome + File.separator + "lwi" + File.separator + "conf" +  File.separator + "overrides" + File.separator + "ha.properties";
            File haPropertiesFile = new File(haPropertiesFileName);
            
            // A missing file means HA is off, not an error.
            if (haPropertiesFile.exists())
            {
                try (FileInputStream haPropertiesStream = new FileInputStream( haPropertiesFile ))
                { 
                    Properties properties = new Properties();
                    properties.load(haPropertiesStream);
                    String haEnabledValue = properties.getProperty("com.ibm.director.HAEnabled");
                    
                    // Only "true", in any case, enables HA. A missing key, "yes", "1" or a blank
                    // value all leave it false.
                    if ((null != haEnabledValue) && haEnabledValue.equalsIgnoreCase("true")) isHAenabled = true;
                        
                } catch (FileNotFoundException e)
                {
                    // This can still happen if the file disappears between the exists() check and
                    // the open.
                    logger.logp(Level.SEVERE, CLASSNAME, METHOD, "FileNotFoundException reading HA properties file in TPC discovery to determine if HA enabled.");
                    logStackTrace(logger, Level.SEVERE, e);
                } catch (IOException e)
                {
                    logger.logp(Level.SEVERE, CLASSNAME, METHOD, "IOException reading HA properties file in TPC discovery to determine if HA enabled.");
                    logStackTrace(logger, Level.SEVERE, e);
                }
            }        
        }        
        
        if ( logger.isLoggable( Level.FINER ))
            logger.exiting( CLASSNAME, METHOD, isHAenabled );
        
        return isHAenabled;
     }


    /**
     * This method will log the given exceptions stack trace, if the given level is loggable. This is done
     * at the given level.
     */
    public static void logStackTrace( Logger logger, Level level, Throwable t )
    {
        String methodName = "logStackTrace";

        // Only the frames are logged, not the exception's message or cause. The argument t must
        // not be null.
        StackTraceElement[] mystack = t.getStackTrace();

        StringBuilder stackTraceBuilder = new StringBuilder();
        stackTraceBuilder.append( "Logging exception stack trace: " );
        for ( int i = 0; i < mystack.length; ++i ) {
            stackTraceBuilder.append( mystack[i].toString() + NEWLINE );
        }

        // logp discards the text if level is not loggable, but the string is built either way.
        logger.logp( level, CLASSNAME, methodName, stackTraceBuilder.toString() );
    }
}
