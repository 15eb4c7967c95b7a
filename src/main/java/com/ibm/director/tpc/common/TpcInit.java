/*
 * Finds and checks remote disk and fabric manager services, and reads the local install's database
 * settings. getDiskProxy and getFabricProxy pass the address through getIPAddressAndPort and bind
 * through ServiceRegistry up to RETRY_COUNT times. They accept a proxy only when its getAPIVersion
 * call returns a compatible version; otherwise they return null. isTPCEnabled and
 * isTPCSystemDB2Enabled use the same address parsing to probe a server or open a JDBC connection.
 * getSCDB2Port and getCredential find the install home, then read InstallVariable.properties
 * through getProperties, and getCredential decrypts the stored password with decrypt_DB2PW. The
 * only mutable shared state is defaultTimeout, which setTimeout changes and which the overloads
 * without a timeout argument read.
 */
package com.ibm.director.tpc.common;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IpAddrUtil;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.disk.api.DiskVersion;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.fabric.api.FabricVersion;
import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.tivoli.agentmgr.util.security.DESEncrypter;
import com.tivoli.sanmgmt.middleware.data.SecurityContext;
import com.tivoli.sanmgmt.middleware.data.ServiceRegistry;
import com.tivoli.sanmgmt.middleware.data.UserSecurityContext;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
* This class retrieves the management API proxies.  
* Use the getDiskProxy and getFabricProxy API's to the SAN data
 * 
 */
@Copyright ("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor Corp. 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor Corp.\n\n\n")
public class TpcInit {
    
    // Http prefix
    private static final String HTTP_PREFIX = "http://";
    
    // The default port number used for client connections.
    private static final int DEFAULT_PORT = 9550;
    

    // Key in InstallVariable.properties whose value getSCDB2Port returns as the database port; an
    // empty value counts as absent.
    private static final String DB2_PORT_KEY = "varDBPort";
	
    // Key searched for in etpc.javaopt, whose lines are split on '=' into key/value pairs, to find
    // the install home when neither the TPC_HOME system property nor the environment variable is
    // set.
    private static final String TPC_HOME_DEF = "-DTPC_HOME";
    // Separator used to build the config/InstallVariable.properties path under the install home in
    // getSCDB2Port and getCredential.
    private static final String fSep = File.separator;
    // Timeout given to ServiceRegistry.bind when a caller passes none or null; it is a plain
    // mutable static, so a setTimeout call changes the value used by every later default-timeout
    // call in the JVM.
    private static int defaultTimeout = 600000;
    
    // Number of bind attempts made by getDiskProxy and getFabricProxy; a null bind or a failed
    // version call moves straight on to the next attempt with no pause between them.
    private static final int RETRY_COUNT = 3;
    
    // Class name passed to the logp, entering and exiting calls so that records name this class as
    // their source.
    private static final String CLASSNAME = TpcInit.class.getName();
    
    // Logger named after the package rather than the class, so its level is set for the whole
    // package; the trace-level calls are guarded by isLoggable so their message strings are built
    // only when they will be kept.
    private static final Logger logger = Logger.getLogger(TpcInit.class.getPackage()
    		.getName());
    
    

    /**
     * Retrieves the TPC Disk proxy using the default timeout.
     */
	public static IDiskManagerService getDiskProxy(String userid, String password, String connection ) throws TPCRemoteException {
		
		// Delegates to the four-argument overload with defaultTimeout as it stands at call time,
		// so an earlier setTimeout takes effect. The exiting record is logged before the delegate
		// runs, so it appears ahead of the delegate's own entering record.
		String methodName = "getDiskProxy(String userid, String password, String connection)";
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME,methodName);
		}
		
		 if ( logger.isLoggable(Level.FINEST) ) {
	    	   logger.logp(Level.FINEST, CLASSNAME,methodName, "getting disk proxy service with default timeout value : " + defaultTimeout);
	     }
		 
		 if ( logger.isLoggable(Level.FINER) ) {
				logger.exiting(CLASSNAME,methodName);
			}		
		
        return getDiskProxy(userid, password, connection , defaultTimeout);
	}
	
    /**
     * Retrieves the TPC Disk proxy
     * @param userid
     * @param password
     * @param connection - the hostname  or hostname:port
     * @param timeout
     * @return
     * @throws TPCRemoteException
     */
	public static IDiskManagerService getDiskProxy(String userid,String password, String connection, Integer timeout) throws TPCRemoteException {
		
		// Resolves host and port, binds the disk service with retries, then checks API
		// compatibility. Every failure path returns null instead of throwing, so callers must test
		// the result for null.
		String methodName = "getDiskProxy(String userid,String password, String connection,Integer timeout)";
		
		if ( logger.isLoggable(Level.FINER) ) {		
			logger.entering(CLASSNAME,methodName);
		}
		
	    
	    int portNum = DEFAULT_PORT;    
	    // A port is read only when exactly two parts come back: 'host:9551' gives ['host','9551']
	    // and port 9551, while 'host' gives ['host'] and keeps 9550.
	    String[] IPAddressAndPort = getIPAddressAndPort(connection);
	    if ( IPAddressAndPort.length == 2 && IPAddressAndPort[1] != null ) {
	    	// A non-numeric port makes parseInt throw NumberFormatException, which is not caught
	    	// here and leaves this method.
	    	portNum = Integer.parseInt(IPAddressAndPort[1]);
	    } 
	    // Only the host part is bound; bracketed IPv6 input keeps its brackets, for example
	    // '[2001::15]'.
	    connection = IPAddressAndPort[0]; 
	      
	    // A null timeout means the default, read from defaultTimeout at this point.
	    if ( timeout == null )
	        timeout = defaultTimeout;
	    
	    // One security context built from the caller's credentials is reused for all retry
	    // attempts.
	    SecurityContext sc  = new UserSecurityContext(userid,password);

	    if ( logger.isLoggable(Level.FINEST) ) {
	    	
	    	logger.logp(Level.FINEST, CLASSNAME,methodName, 
	    			"getDiskProxy --> " +
	    			"bind service call accessInfo: " + connection + " port: " + portNum + 
	    			" userid: " + userid);
	    }
	    
	    // Both stay null until an attempt binds and its getAPIVersion call returns. If the version
	    // call throws, diskVersion stays null, so the success check after the loop still fails
	    // even though diskProxy holds a bound proxy.
	    IDiskManagerService diskProxy = null;
	    DiskVersion diskVersion = null;
	    // Each pass binds again from scratch. The continue statements and the else branch go to
	    // the next attempt, and only a returned version reaches the break.
	    for(int i = 0; i < RETRY_COUNT; i++) {
    		diskProxy = (IDiskManagerService) ServiceRegistry.bind(connection, portNum,"DiskManagerService", 
    				  IDiskManagerService.class, sc	,timeout,false);
    		if (diskProxy != null) {
    			if ( logger.isLoggable(Level.FINER) ) {
	    		    logger.logp(Level.FINER, CLASSNAME,methodName, "disproxy can be availabile! " );
	    		}
    			
    			try {
    				// A non-null bind result is not enough to end the retries; this remote call
    				// must also return.
    				diskVersion = diskProxy.getAPIVersion();
    			} catch (NullPointerException ne) {
    				// A NullPointerException from the version call is logged as a credential
    				// problem, and the next attempt retries with the same credentials.
    				logger.logp(Level.WARNING, CLASSNAME,methodName,"[LogEnhancement] " +
    						"Invalid user name or password accessing TotalStorage Productivity Center Server. Exception : " + ne.getMessage() + ". Retry times:" + i);    				
    				continue;
    			} catch (UndeclaredThrowableException ue) {
	    		    // UndeclaredThrowableException, which a dynamic proxy throws for a checked
	    		    // exception the interface does not declare, is logged as a host or port
	    		    // problem and retried.
	    		    logger.logp(Level.WARNING, CLASSNAME,methodName, "[LogEnhancement] " +
	    		    		"Invalid hostname or port accessing TotalStorage Productivity Center Server. Retry times:" + i, ue);
	    		    continue;
	    		} catch (Exception e) {
	    		    // Any other Exception from the version call is logged with its attempt index
	    		    // and retried.
	    		    logger.logp(Level.WARNING, CLASSNAME,methodName, "[LogEnhancement] " +
	    		    		"Other Exception when try to check the TPC disk proxy API verison. Retry times:" + i, e);
	    		    continue;
	    		}
    			if ( logger.isLoggable(Level.FINEST) ) {
    				logger.logp(Level.FINEST, CLASSNAME,methodName, "[TPC Proxy] The disk proxy is retrieved successfully in retry:" + i + ", no more retry needed.");
    			}
    			
    			break;
    		}
    		else {
    			logger.logp(Level.WARNING, CLASSNAME,methodName, "[TPC Proxy] No disk proxy is availabile at retry:" + i );
    		}
    	}	
	    
	    // Success needs both values. A version is set only in an attempt whose proxy was non-null,
	    // and a null bind in the final attempt overwrites diskProxy with null.
	    if ( diskProxy != null && diskVersion != null) {
	    	// Now check if the remote API version is compatible with the client
	    	if ( !(diskVersion.isCompatible()) ) {

	    		// An incompatible server gives null, the same result as a failed bind, so only the
	    		// SEVERE log line separates the two cases for a caller.
	    		String exp = "[LogEnhancement] The local API jar is incompatible with the version " +	    	    	
	    	    	    	    "of the API on the server. Server version: " + 
	    	    	    	    diskVersion.getVersion() + 
	    	    	    	    ", Local version: " + DiskVersion.getLocalVersion();

	    		logger.logp(Level.SEVERE, CLASSNAME,methodName, 	exp);
	    		return null;
	    	}
	    	
	    	if ( logger.isLoggable(Level.FINER) ) {
				logger.exiting(CLASSNAME,methodName, diskProxy);
			}
	    	return diskProxy;
	    }
	    else {
			// If the diskproxy is null after retry 3 times, return null as failure.
			logger.logp(Level.SEVERE, CLASSNAME,methodName, 	"[TPC Proxy] After retry 3 times, still no TPC disk Proxy available, return as failed.");
			// Reached when every attempt failed to bind or to read the version.
			if ( logger.isLoggable(Level.FINER) ) {
				logger.exiting(CLASSNAME,methodName, null);
			}			
			return null;
		}
	}

	
	// Changes the timeout used by later calls that pass no timeout or a null one, for all threads;
	// the value is stored without any range check.
	public static void setTimeout(int timeout) {
    	defaultTimeout = timeout;
    }
    
    public static int getTimeout() {
    	return defaultTimeout;
    }
    
    /**
     * Retrieves the TPC Fabric proxy
     * @param username
     * @param password
     * @param accessInfo - the hostname  or hostname:port
     * @param timeout
     * @return
     * @throws TPCRemoteException
     */
	public static IFabricManagerService getFabricProxy(String username,String password, String accessInfo,Integer timeout) throws TPCRemoteException {
		
		// Follows the same sequence as the disk overload, using the FabricManagerService name and
		// IFabricManagerService: parse the address, default the timeout, bind up to RETRY_COUNT
		// times, then require a compatible version or return null.
		String methodName = "getFabricProxy(String username,String password, String accessInfo,Integer timeout)";
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME,methodName);
		}
		
	    
	    int portNum = DEFAULT_PORT;
	      
	    
	    // A port is taken only from a two-part split, so '[2001::15]:9551' gives
	    // ['[2001::15]','9551'] and port 9551.
	    String[] IPAddressAndPort = getIPAddressAndPort(accessInfo);
	    if ( IPAddressAndPort.length == 2 && IPAddressAndPort[1] != null ) {
	    	portNum = Integer.parseInt(IPAddressAndPort[1]);
	    } 
	    accessInfo = IPAddressAndPort[0]; 
	    	
	    	
	    if ( timeout == null )
	        timeout = defaultTimeout;
	    
	    SecurityContext sc  = new UserSecurityContext(username,password);
	    
	    if ( logger.isLoggable(Level.FINEST) ) {
	    	logger.logp(Level.FINEST, CLASSNAME,methodName, "getFabricProxy --> " +	    		
	    			"bind service call accessInfo: " + accessInfo + " " +
	    			"port: " + portNum + " username: " + username);	    		    
	    }
	    
	    IFabricManagerService fabricProxy = null;
	    FabricVersion fabricVersion = null;
	    for(int i = 0; i < RETRY_COUNT; i++) {
	    	// Each attempt rebinds; a null result is logged at WARNING and the loop goes to the
	    	// next index.
	    	fabricProxy =  (IFabricManagerService) ServiceRegistry.bind(accessInfo, portNum,"FabricManagerService", 
	    			  IFabricManagerService.class, sc,timeout,false);	    
	    	if (fabricProxy != null) {
	    		if ( logger.isLoggable(Level.FINEST) ) {
	    			logger.logp(Level.FINEST, CLASSNAME,methodName, "[Fabric Proxy] Fabric Proxy is successfully retrieved.");	    		        
	    		}
	    		
	    		try {
	    			// Only a returned version ends the retries; each catch below logs the attempt
	    			// index and continues.
	    			fabricVersion = fabricProxy.getAPIVersion();
	    		} catch(NullPointerException npe) {
	    			logger.logp(Level.WARNING, CLASSNAME,methodName,"[Fabric Proxy] " +
    						"Invalid user name or password accessing TotalStorage Productivity Center Server. Retry time:" + i, npe);
	    			continue;
	    		} catch (UndeclaredThrowableException ue) {
	    		    logger.logp(Level.WARNING, CLASSNAME,methodName,"[Fabric Proxy] " +
	    		    		"Invalid hostname or port accessing TotalStorage Productivity Center Server. Retry time:" + i, ue);
	    			continue;
	    		} catch (Exception e) {
	    		    logger.logp(Level.WARNING, CLASSNAME,methodName,"[Fabric Proxy] " +
	    		    		"Other exception occur when get TPC API version. Retry time:" + i, e);
	    			continue;
	    		}
	    		
	    		if ( logger.isLoggable(Level.FINEST) ) {
	    			logger.logp(Level.FINEST, CLASSNAME,methodName, "[TPC Proxy] The Fabric proxy is retrieved after retry " + i + " times, no more retry needed.");
	    		}
	    		break;
	    	} else {
	    		logger.logp(Level.WARNING, CLASSNAME,methodName, "[Fabric Proxy] No fabric proxy available returned. Retry time:" + i);
	    	}
	    } 
	    
	    // fabricVersion stays null when every version call threw, so a bound proxy from such an
	    // attempt still fails here.
	    if (fabricProxy != null && fabricVersion != null) {
			// Now check if the remote API version is compatible with the client
			if (!(fabricVersion.isCompatible())) {
				// An incompatible version is logged as SEVERE and reported as null, just like a
				// failed bind.
				logger.logp(Level.SEVERE, CLASSNAME,methodName, 
						"The local API jar is incompatible with the version " +	    	    	
						"of the API on the server. Server version: " + 
						fabricVersion.getVersion() + 
						", Local version: " + FabricVersion.getLocalVersion());
				return null;
			}

			if (logger.isLoggable(Level.FINER)){
				logger.exiting(CLASSNAME,methodName, fabricProxy);
			}    
			return fabricProxy;
		} else {
			// If the fabricproxy is null after retry 3 times, return null as failure.
			logger.logp(Level.SEVERE, CLASSNAME,methodName, 	"[TPC Proxy] After retry 3 times, still no TPC fabric Proxy available, return as failed.");		
			if ( logger.isLoggable(Level.FINER) ) {
				logger.exiting(CLASSNAME,methodName, null);
			}
			return null;
		}
	}
    
	/**
	 * Retrieves the TPC Fabric proxy using the default timeout.
	 */
	public static IFabricManagerService getFabricProxy(String username, String password, String accessInfo) throws TPCRemoteException {
		  
		// Unlike the disk overload, this logs no entering or exiting record; it passes the current
		// defaultTimeout, boxed to Integer.
		String methodName = "getFabricProxy(String username, String password, String accessInfo)";
		 
		if ( logger.isLoggable(Level.FINEST) ) {
			  logger.logp(Level.FINEST, CLASSNAME,methodName, "getting fabricproxy service with default timeout value : " + defaultTimeout);
		}
		return getFabricProxy(username, password, accessInfo, defaultTimeout);
	}

	
    public static void clearCachedData() {
    	
    }
    
    /** 
     * Returns a splitable array of strings which is an internet address and an 
     * optional port number
     * @param ipAddress
     * @return
     */
    public static String[] getIPAddressAndPort (String ipAddress) {
    	
    	String methodName = "getIPAddressAndPort(String ipAddress)";
    	    	
    	if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME,methodName);
		   }
    	
        // Check for trailing "/"
        if ( ipAddress.endsWith("/") ) {
        	ipAddress = ipAddress.substring( 0 , (ipAddress.length() -1 ) );
        }
        
        // The match is case-sensitive and covers only this one prefix.
        if ( ipAddress.startsWith(HTTP_PREFIX) ) {
            ipAddress = ipAddress.substring( HTTP_PREFIX.length());
        }
        
        // There can be a port number added to the ip address separated by a ':'        
        // IPv6 mixed with IPv4 address format and port: 
        // ::FFFF:203.0.113.10:9550 => [::FFFF:203.0.113.10]:9550
        // IPv6 format with port: 
        // 2001::15 => [2001::15]:9550
        // IPv6 default port:
        // 2001::15 => [2001::15]
        if ( ipAddress.indexOf("[") != -1 && ipAddress.indexOf("]") !=-1) {
        	if ( logger.isLoggable(Level.FINE) ) {
        			logger.logp(Level.FINE, CLASSNAME,methodName, "The input IPv6 with '[' and ']' : " + ipAddress);
        	}
        	
        	// Splitting on ']:' separates the bracketed host from the port but consumes the
        	// closing bracket, which the code below puts back.
        	String[] results_ = ipAddress.split("]:");
        	for (String result_: results_) {
        		if ( logger.isLoggable(Level.FINE)) {
        			logger.logp(Level.FINE, CLASSNAME,methodName, "The input IPv6 address parsing result_ " + result_);
        		}
        	}
        	
        	if ( logger.isLoggable(Level.FINE)) {
    			logger.logp(Level.FINE, CLASSNAME,methodName, "The input IPv6 address parsing results length " + results_.length);
    		}
        	
        	//Add sanity check
        	if ( results_.length != 2) {
        		// With no port, for example '[2001::15]' or '[2001::15]:', split returns one
        		// element because trailing empty strings are dropped. That element is given back
        		// its ']' if needed and returned as is.
        		if (results_[0].indexOf("]") == -1)
        		{
        		 results_[0] =  results_[0] + "]";
        		}
        		if (logger.isLoggable(Level.FINER)) {
        			logger.exiting(CLASSNAME,methodName, results_);
        		}
        		return results_;   
        	}        	
        	
        	// it returns one the ip address one the port
        	// Restore the closing bracket removed by the split
        	if (results_[0].indexOf("]") == -1)
    		{
    		 // Restores the ']' that split removed along with the ':' after it.
    		 results_[0] =  results_[0] + "]";
    		}
        	// In a two-part result the second element is never null and never empty, because split
        	// drops trailing empty strings. So input containing both brackets always returns
        	// inside this block.
        	if (results_[1] != null && results_[1].length() != 0) {
            	if ( logger.isLoggable(Level.FINE) ) {
            		logger.logp(Level.FINE, CLASSNAME,methodName, "The input IPv6 address with port --> " +
            				"ipAddress: " + results_[0] + " port: " + results_[1]);
            	}	
            	if ( logger.isLoggable(Level.FINER) ) {
            		logger.exiting(CLASSNAME,methodName, results_);
            	}
            	return results_;
        	}
        }

        // Reached only for input lacking '[' or ']'. Every colon splits, so 'host:9551' gives
        // ['host','9551'] and 'host' gives ['host']. Callers take a port only from a two-part
        // result.
        String[] results = ipAddress.split(":");
        for (String result : results ) {
        	if ( logger.isLoggable(Level.FINE) ) {
        		logger.logp(Level.FINE, CLASSNAME,methodName, "The input IPv4 address parsing result_ " + result);
        	}
        }
        if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME,methodName, results);
    	}
        return results;
    }
    
    /** 
     * Checks if DB2 is enabled.
     * @param connection - The connection info which is an IP address 
     * @param port - The port string 
     * @return true if db2 is enabled; false otherwise
     */
		
    public static boolean isTPCSystemDB2Enabled(String userid,String password,String connection, String port) {
    	
    	// Decides whether a database answers at the given host and port by opening a JDBC
    	// connection. The separate port argument sets the URL port; any port embedded in
    	// connection is discarded after parsing.
    	String methodName = "isTPCSystemDB2Enabled(String userid, String password, String connection, String port)";
    	
    	boolean db2Enabled = false;    	
    	
    	if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME,methodName);
		}
    	
    	// Get the ip address out from potential ip address and port comibination
    	String[] ipAddressAndPort = getIPAddressAndPort(connection);
    	// Only the host part is kept, so 'host:9551' with port '50000' connects to port 50000.
    	connection = ipAddressAndPort[0];
    	
    	String url = null;
    	try {    		
    		 if ( logger.isLoggable(Level.FINEST) ) {
            	// A null or non-numeric port throws NumberFormatException here when FINEST is on,
            	// or in the URI line below otherwise; both cases reach the catch below and return
            	// false.
            	logger.logp(Level.FINEST, CLASSNAME,methodName, "in bind service call connection: " + connection + " port: " + Integer.parseInt(port));
             }

    		URI jdbcURI = new URI("jdbc:db2",null,connection, Integer.parseInt(port),"/TPCDB",null,null);
    		url = jdbcURI.toString();
    		 
    	} catch (URISyntaxException se) {
            logger.logp(Level.SEVERE, CLASSNAME,methodName, "The uri exception", se);
    	} catch ( NumberFormatException ne) {
            logger.logp(Level.SEVERE, CLASSNAME,methodName, "Integer number format error: " + port , ne);    		
    	}
    	// Without a URL there is nothing to connect to, so the DB is not enabled.
    	if ( url == null ) {
    		if ( logger.isLoggable(Level.FINER) ) {
    			logger.exiting(CLASSNAME,methodName, db2Enabled);
    		}
    		return db2Enabled;
    	}

        if ( logger.isLoggable(Level.FINEST) ) {
        	logger.logp(Level.FINEST, CLASSNAME,methodName, "DB2enabled the url is: " + url + " userid: " + userid);
     	}
        
         try {             
        	 // Loads the driver class by name before DriverManager looks for it; if the driver is
        	 // missing, ClassNotFoundException gives false.
        	 Class.forName("com.ibm.db2.jcc.DB2Driver") ;
        	 // A successful connection is only a probe: it sets true and is closed right away.
        	 Connection conn = DriverManager.getConnection(url,userid,password);
        	 if ( logger.isLoggable(Level.FINEST) ) {
        		 logger.logp(Level.FINEST, CLASSNAME,methodName, "Connection worked.");
        	 }
        	 db2Enabled = true;
        	 // If close throws SQLException, the catch below classifies it and may replace the
        	 // true set above.
        	 conn.close();
         } catch(ClassNotFoundException cne) {
        	
        	 logger.logp(Level.SEVERE, CLASSNAME,methodName, "Recieved ClassNotFoundException.");
        	 db2Enabled = false;
         }
         // If the username or password was wrong then the DB server is enabled so
         // set db2Enabled to true.
         catch (SQLException ce) {
        	 
        	// A ConnectException cause means nothing answered at that host and port, so the result
        	// is false.
        	if (ce.getCause() instanceof ConnectException){
        		 logger.logp(Level.WARNING, CLASSNAME,methodName, "Bad IP or Port.");
        		 db2Enabled = false;
        	}
        	else if (ce.getMessage().contains("An attempt was made to access a database")){
        		 // A message containing that fixed text is taken as a wrong database name and
        		 // gives false; other SQLExceptions fall through to the last branch.
        		 logger.logp(Level.WARNING, CLASSNAME,methodName, "Bad Database Name.");
        		 db2Enabled = false;
        	}
        	else{
        		 logger.logp(Level.WARNING, CLASSNAME,methodName, "Bad Userid or Password.");
     		 	 db2Enabled = true;
        	}
         }
        
         if ( logger.isLoggable(Level.FINEST) ) {
        	 logger.logp(Level.FINEST,CLASSNAME,methodName, "db2Enabled is:" + db2Enabled);
        }

    	
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME,methodName, db2Enabled);
    	}
    	return db2Enabled;
    }
    

    /**
     * Checks if TPC is enabled on the remote connection
     * @param connection
     * @return true if it is enabled; false otherwise
     */
	public static boolean isTPCEnabled(String userid, String password, String connection) {
		
			// Probes for the disk service with one bind and one getAPIVersion call. There are no
			// retries and no compatibility check, and the result depends on which exception, if
			// any, the version call throws.
			String methodName = "isTPCEnabled(String userid, String password, String connection)";
	    	if ( logger.isLoggable(Level.FINER) ) {
				logger.entering(CLASSNAME,methodName);
	    	}
	    	
			boolean tpcEnable = false;
            
	    	int portNum = DEFAULT_PORT;    
		    
	    	// Same host and port rule as getDiskProxy: a port is read only from a two-part split,
	    	// otherwise 9550 is used; a non-numeric port throws NumberFormatException out of this
	    	// method.
	    	String[] IPAddressAndPort = getIPAddressAndPort(connection);
	    	if ( IPAddressAndPort.length == 2 && IPAddressAndPort[1] != null ) {
	    		portNum = Integer.parseInt(IPAddressAndPort[1]);
	    	} 
	    	connection = IPAddressAndPort[0]; 
		      	    	
	        // Create a security context
	        SecurityContext sc = null;
	        try {
	        	// A RuntimeException while building the context returns false instead of
	        	// propagating.
	        	sc = new UserSecurityContext(userid, password);
	        }
	        catch(RuntimeException re) {
	    		 logger.logp(Level.SEVERE,CLASSNAME,methodName,"Received RuntimeException during UserSecurityContext creation." +
	    				 " Wasn't able to check TPC enablement. Returning tpcEnable:" + tpcEnable);
	    		 if ( logger.isLoggable(Level.FINER) ) {
					 logger.exiting(CLASSNAME,methodName, tpcEnable);
	    		 }
	    		 return tpcEnable;	    		 
	        }
	        
	        
	        if ( logger.isLoggable(Level.FINEST) ) {
	        	logger.logp(Level.FINEST, CLASSNAME,methodName, "isTPCEnabled --> " +
	    			"bind service call connection: " + connection + " port: " + portNum + 
	    			" userid: " + userid);
	        }
	        
    		// This bind overload gets no timeout and no trailing flag, unlike the calls in the
    		// proxy getters.
    		IDiskManagerService dskProxy = (IDiskManagerService) ServiceRegistry.bind(connection, portNum,"DiskManagerService", 
    				  IDiskManagerService.class, sc);
    		// Without a proxy there is no server to ask, so TPC is not enabled.
    		if ( dskProxy == null ) {
    			logger.logp(Level.WARNING,CLASSNAME,methodName,"No disk proxy is available. Assuming TPC is not enabled." );
    			if ( logger.isLoggable(Level.FINER) ) {
    				logger.exiting(CLASSNAME,methodName, tpcEnable);
    			}
    			return tpcEnable;
    		}
    		
    		// Now try to get an API for the Disk bind
	        try
	        {
	            // Reaching the next line means the server answered, so the result is true.
	            dskProxy.getAPIVersion();
	            tpcEnable = true;
	        }
	        catch (NullPointerException ne)
	        {
	        	// A NullPointerException here is read as a server that exists, so the result is
	        	// true, while getDiskProxy treats the same exception as a failed attempt. Each
	        	// stack frame goes to its own WARNING record.
	        	logger.logp(Level.WARNING,CLASSNAME,methodName,"NullPointerException. Assuming the system is TPC enabled." );
	        	StackTraceElement mytrace[] = ne.getStackTrace();
	        	for (int i = 0; i < mytrace.length; i++)
	        	{
	        		logger.logp(Level.WARNING,CLASSNAME,methodName,"NullPointerException: "+mytrace[i].toString() );
	        		
	        	}
	            tpcEnable = true;
	        }
	        catch (TPCRemoteException e){
	    		// A TPCRemoteException from the version call gives false.
	    		logger.logp(Level.WARNING,CLASSNAME,methodName,"Received TPCRemoteException: "+e.toString()+" Assuming TPC is not enabled." );
	        	tpcEnable = false;
	        }
	        catch (Throwable th){
	    		// Any other Throwable, errors included, also gives false, so this method never
	    		// throws from the version call.
	    		logger.logp(Level.WARNING,CLASSNAME,methodName,"Received Throwable. "+th.getMessage() + " Assuming the system is NOT TPC enabled." );
	        	tpcEnable = false;
	        }
	        

	        if ( logger.isLoggable(Level.FINEST) ) {
	        	logger.logp(Level.FINEST, CLASSNAME,methodName, "Returning tpcEnable:" + tpcEnable);

	        }
	    	if ( logger.isLoggable(Level.FINER) ) {
				logger.exiting(CLASSNAME,methodName, tpcEnable);
	    	}
	    	return tpcEnable;
		}	
    
  
	
	/**
	 * Check for whether the input enterIp is from localhost meaning current Director server is a Storage Control installed server.
	 * @param ipAddress the ip address entered from user
	 * @return the boolean result for condition matching or not.
	 */
    public static boolean isStorageControl(String ipAddress) {
    	// Returns true when the given address equals one of this host's interface addresses after
    	// both pass through IpAddrUtil.getManageableIPAddress. In an HA configuration it also
    	// returns true when the raw address is in the floating IP list.
    	String methodName = "isStorageControl(String ipAddress)";
    	
     	if ( logger.isLoggable(Level.FINER) ) {
				logger.entering(CLASSNAME,methodName);
    	}
	  	
    	boolean SCInstalled = false;
    	// The input and each local address go through the same normalization before equals, so the
    	// comparison is on the normalized text.
    	String standardizeIpAddress = IpAddrUtil.getManageableIPAddress(ipAddress);
    	if ( logger.isLoggable(Level.FINE) ) {
			logger.logp(Level.FINE, CLASSNAME, methodName, "isStorageControl ipAddress = " + ipAddress);
			logger.logp(Level.FINE, CLASSNAME, methodName, "isStorageControl standardizeIpAddress = " + standardizeIpAddress);
    	}
    	
    	// getAllLocalIPs returns an empty list when interfaces can't be read, and the loop then
    	// finds no match.
    	Collection<InetAddress> listAddr = getAllLocalIPs();
    	Iterator<InetAddress> i = listAddr.iterator();
    	
		while ( i.hasNext() ){
    		InetAddress localNetAddr = i.next();
    		String standardizeLocalNetAddr = IpAddrUtil.getManageableIPAddress(localNetAddr.getHostAddress());
		    if ( logger.isLoggable(Level.FINEST) ) {
				logger.logp(Level.FINEST, CLASSNAME, methodName,"lstandardizeLocalNetAddr = " + standardizeLocalNetAddr);
	     	}
		
    		// The first match ends the scan.
    		if ( standardizeIpAddress.equals( standardizeLocalNetAddr ) ) {
    			SCInstalled = true;
    			break;
    		}
    	}
		
		// Check if we are in an HA configuration, in which case check the floating IP addresses too
		if (DirectorServerUtility.isHAEnabled()) {
			
			 if ( logger.isLoggable(Level.FINEST) ) {
				 logger.logp(Level.FINEST, CLASSNAME, methodName, "In an HA configuration, checking floating IP address for Storage Control");
			 }
			// The floating list is compared with the raw ipAddress, not the normalized form, so a
			// match here needs exactly the same text.
			List<String> floatingIPAddresses = DirectorServerUtility.getFloatingIPs();
			
			if ( floatingIPAddresses != null && floatingIPAddresses.size() != 0) {
				if ( floatingIPAddresses.contains(ipAddress) ) {
					SCInstalled = true;
				}
				 // This record is logged whenever the list is non-empty, whether or not it held
				 // the address.
				 if ( logger.isLoggable(Level.FINEST) ) {
					 logger.logp(Level.FINEST, CLASSNAME, methodName, "Director Server floating IP addresses contained Storage Control IP " + ipAddress + " in HA cluster.");
				 }
			}
		}
    	if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME,methodName,SCInstalled);
		}
    	
		return SCInstalled;
    }
		
    /** 
     * Returns the port of the SC DB2 server.
     * @return The port string 
     */
    public static String getSCDB2Port() {
    	
    	// Finds the install home from, in order, the TPC_HOME system property, the TPC_HOME
    	// environment variable, and the -DTPC_HOME entry of etpc.javaopt under twg.directory.root.
    	// It then reads varDBPort from config/InstallVariable.properties under that home,
    	// returning null when the value is missing, empty or unreadable.
    	final String methodName = "getSCDB2Port()";		
    	
    	if ( logger.isLoggable(Level.FINER) ) {
				logger.entering(CLASSNAME,methodName);
   	    }
    	
    	String SCDB2Port = null;
    	String filepath = null;
    	Properties mCfg = null;
    	String temp_eTPC_home = null;
    	
        String eTPC_home = System.getProperty("TPC_HOME");
        if ( logger.isLoggable(Level.FINE) ) {
        	logger.logp(Level.FINE, CLASSNAME, methodName, "JVM properties TPC_HOME getProperty()= " + eTPC_home);
        }
        
        if ( eTPC_home == null || eTPC_home.length() ==0) {

        	eTPC_home = System.getenv("TPC_HOME");
            if ( logger.isLoggable(Level.FINE) ) {
            	logger.logp(Level.FINE, CLASSNAME, methodName, "environment variable TPC_HOME getenv()= " + eTPC_home);
            }

        	if ( eTPC_home == null || eTPC_home.length() ==0) {
        		if ( logger.isLoggable(Level.FINE) ) {
        			logger.logp(Level.FINE, CLASSNAME, methodName, "TPC HOME is not defined in System yet. ");
        		}
        		
                String dirHome = System.getProperty("twg.directory.root");
                // Without a directory root there is no options file to search, so null is returned
                // at once.
                if ( dirHome == null ) {
                	if ( logger.isLoggable(Level.FINEST) ) {
                		logger.logp(Level.FINEST, CLASSNAME, methodName, "TPC HOME is not defined in etpc.javaopt. ");
                	}
                	
              		if ( logger.isLoggable(Level.FINER) ) {
        				logger.exiting(CLASSNAME,methodName,SCDB2Port);
        			}

                	return SCDB2Port;
                }	
        
        		// The path is, for example, <root>/lwi/conf/overrides/etpc.javaopt.
        		String etpcOptFile = dirHome + File.separator + "lwi" + File.separator + "conf" + File.separator + "overrides" + File.separator + "etpc.javaopt";
        		File etpcFile = new File(etpcOptFile);
        
        		if (etpcFile.exists()) {
        			try (DataInputStream dis= new DataInputStream(new FileInputStream(etpcOptFile))) {
        				BufferedReader br=new BufferedReader(new InputStreamReader(dis));
        				Properties properties = new Properties();
        				String eachLine = null;
        				String temp[] =null;
            			// Each line is split on every '=' and only the first two pieces are kept,
            			// trimmed, so 'a=b=c' stores b under a; lines without '=' are skipped.
            			while ((eachLine = br.readLine()) != null)   {
            				temp = eachLine.split("=");  
            				if(temp.length>1) {
            					properties.put(temp[0].trim(), temp[1].trim());
            				}
            			}
            			temp_eTPC_home =  properties.getProperty(TPC_HOME_DEF);
            			if (temp_eTPC_home != null && temp_eTPC_home.length() !=0) {	
            				if ( logger.isLoggable(Level.FINEST) ) {
            					logger.logp(Level.FINEST, CLASSNAME, methodName, "TPC_HOME_DEF configuration temp_eTPC_home: " + temp_eTPC_home);
            				}
            			}
            			// A value containing a double quote loses its first and last characters,
            			// so a quoted path becomes the bare path.
            			if (temp_eTPC_home != null && temp_eTPC_home.indexOf("\"") != -1 ) {
            				eTPC_home = temp_eTPC_home.substring(1,(temp_eTPC_home.length()-1));
            			}else {
            				eTPC_home = temp_eTPC_home;
            			}
            			if (eTPC_home != null && eTPC_home.length() != 0) {
            				
                			if (logger.isLoggable(Level.FINEST)) {
                				logger.logp(Level.FINEST, CLASSNAME, methodName, "TPC_HOME_DEF configuration item: " + eTPC_home);
                			}
            			}
        			}catch (FileNotFoundException fe) {
            			logger.logp(Level.SEVERE, CLASSNAME, methodName, "File not found : " + etpcOptFile,fe);
            		} catch (IOException e) {
						logger.logp(Level.SEVERE, CLASSNAME, methodName, "In getSCDB2Port hit exception: " + e.getMessage(),e);
					}
        		}
        
        	}
        }

        // If no home was found, eTPC_home is null and the path begins with the text 'null'; the
        // port is then set only if such a file exists.
        filepath = eTPC_home + fSep + "config" + fSep + "InstallVariable.properties";
        if ( logger.isLoggable(Level.FINE) ) {
        	logger.logp(Level.FINE, CLASSNAME, methodName, "getSCDB2Port(): " + filepath);
        }
        
        File myFile = new File(filepath);
        if ( myFile.exists() ){
        	if ( logger.isLoggable(Level.FINE) ) {
        		logger.logp(Level.FINE, CLASSNAME, methodName, "Found file: " + myFile.exists());
        	}
        
        	try{
        		mCfg = getProperties(filepath);
        		// Every key is listed at FINE with the password value masked; the key loop runs
        		// even when FINE is off.
        		for (Enumeration keys = mCfg.keys(); keys.hasMoreElements();) { 
        			String key = (String)keys.nextElement();
        			// Keep the stored DB password out of the log
        			String value = "varDBUsrPW".equals(key) ? "********" : mCfg.getProperty(key, "");
        			if ( logger.isLoggable(Level.FINE) ) 
        				logger.logp(Level.FINE, CLASSNAME, methodName, "TPC configuration item: " + key + "=" + value);  		 
        		}
        	
        		// An empty value is treated like a missing one and leaves the result null.
        		String myValue = mCfg.getProperty(DB2_PORT_KEY);
        		if (myValue != null && myValue.length() != 0) {
        			SCDB2Port = myValue;
        			if ( logger.isLoggable(Level.FINE) ) 
        				logger.logp(Level.FINE, CLASSNAME, methodName, "TPC configuration item: " + DB2_PORT_KEY + "=" + myValue);
        		}
        	}
        	catch(Exception e){
        		// Any failure reading the file, including the plain Exception from getProperties,
        		// is logged and leaves the result null.
        		logger.logp(Level.SEVERE, CLASSNAME, methodName, "In getSCDB2Port hit exception: " + e.getMessage());
        	}

        }
        if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME,methodName, SCDB2Port);
    	}
         
    	return SCDB2Port;
    }	
    
    public static String[] getCredential() {
    	
    	// Returns a two-element array: the database user id, then the decrypted password, read
    	// from the same InstallVariable.properties as getSCDB2Port after the same install-home
    	// search. An element stays null when its value is missing, empty or fails to decrypt.
    	final String methodName = "getCredential()";
    			
    	if ( logger.isLoggable(Level.FINER) ) {
    		logger.entering(CLASSNAME,methodName);
    	}

    	String [] credentials = new String [2];
    	String filepath = null;
    	Properties mCfg = null;

    	String temp_eTPC_home = null;	        
        String eTPC_home = System.getProperty("TPC_HOME");
        if ( logger.isLoggable(Level.FINE) ) {
        	logger.logp(Level.FINE, CLASSNAME, methodName, "JVM properties TPC_HOME getProperty()= " + eTPC_home);
        }
        
        if ( eTPC_home == null || eTPC_home.length() ==0) {

        	eTPC_home = System.getenv("TPC_HOME");
            if ( logger.isLoggable(Level.FINE) ) {
            	logger.logp(Level.FINE, CLASSNAME, methodName, "environment variable TPC_HOME getenv()= " + eTPC_home);
            }

        	if ( eTPC_home == null || eTPC_home.length() ==0) {
        		if ( logger.isLoggable(Level.FINE) ) {
        			logger.logp(Level.FINE, CLASSNAME, methodName, "TPC HOME is not defined in System yet. ");
        		}
        		
                String dirHome = System.getProperty("twg.directory.root");
                // Unlike getSCDB2Port, a missing directory root does not return early; eTPC_home
                // stays null and the lookup below runs on a path beginning with 'null'.
                if ( dirHome != null ){
                	
            		String etpcOptFile = dirHome + File.separator + "lwi" + File.separator + "conf" + File.separator + "overrides" + File.separator + "etpc.javaopt";
            		File etpcFile = new File(etpcOptFile);
                
            		if (etpcFile.exists()) {
            			try (DataInputStream dis= new DataInputStream(new FileInputStream(etpcOptFile))) {
            				BufferedReader br=new BufferedReader(new InputStreamReader(dis));
            				Properties properties = new Properties();
            				String eachLine = null;
            				String temp[] =null;
                			while ((eachLine = br.readLine()) != null)   {
                				temp = eachLine.split("=");  
                				if(temp.length>1) {
                					properties.put(temp[0].trim(), temp[1].trim());
                				}
                			}
                			temp_eTPC_home =  properties.getProperty(TPC_HOME_DEF);
                			if (temp_eTPC_home != null && temp_eTPC_home.length() !=0) {	
                				if ( logger.isLoggable(Level.FINEST) ) {
                					logger.logp(Level.FINEST, CLASSNAME, methodName, "TPC_HOME_DEF configuration temp_eTPC_home: " + temp_eTPC_home);
                				}
                			}
                			if (temp_eTPC_home != null && temp_eTPC_home.indexOf("\"") != -1 ) {
                				eTPC_home = temp_eTPC_home.substring(1,(temp_eTPC_home.length()-1));
                			}else {
                				eTPC_home = temp_eTPC_home;
                			}
                			if (eTPC_home != null && eTPC_home.length() != 0) {
                				
                    			if (logger.isLoggable(Level.FINEST)) {
                    				logger.logp(Level.FINEST, CLASSNAME, methodName, "TPC_HOME_DEF configuration item: " + eTPC_home);
                    			}
                			}
            			}catch (FileNotFoundException fe) {
                			logger.logp(Level.SEVERE, CLASSNAME, methodName, "File not found: " + etpcOptFile,fe);
                		} catch (IOException e) {
    						logger.logp(Level.SEVERE, CLASSNAME, methodName, "In getSCDB2Port hit exception: ",e);
    					}

            		}else {
            			if (logger.isLoggable(Level.FINEST)) {
            				logger.logp(Level.FINEST, CLASSNAME, methodName, "TPC HOME is not defined in etpc.javaopt. ");
            			}
            			
            			if ( logger.isLoggable(Level.FINER) ) {
            				logger.exiting(CLASSNAME, methodName, null);
            			}
            			
            			// The array itself is null only in this case: a directory root is set but
            			// its options file is absent.
            			return null;
            		}
            		
                }
        	}
        }

        filepath = eTPC_home + fSep + "config" + fSep + "InstallVariable.properties";
        if ( logger.isLoggable(Level.FINE) ) {
        	logger.logp(Level.FINE, CLASSNAME, methodName, "getSCDB2Port(): " + filepath);
        }

        File myFile = new File(filepath);
        if ( myFile.exists() ){
        	if ( logger.isLoggable(Level.FINE) ) {
        		logger.logp(Level.FINE, CLASSNAME, methodName, "Found file: " + myFile.exists());
        	}
        
        	try {
        		mCfg = getProperties(filepath);
        		for (Enumeration keys = mCfg.keys(); keys.hasMoreElements();) { 
        			String key = (String)keys.nextElement();
        			// Keep the stored DB password out of the log
        			String value = "varDBUsrPW".equals(key) ? "********" : mCfg.getProperty(key, "");
        			if ( logger.isLoggable(Level.FINE) ) { 
        				logger.logp(Level.FINE, CLASSNAME, methodName, "TPC configuration item: " + key + "=" + value);  		              
        			}
        		}
        	
        		// varDBUsrID fills element 0 when present and non-empty.
        		String username = mCfg.getProperty("varDBUsrID");
        		if (username != null && username.length() != 0) {
        			credentials[0] = username;

        		}

        		// The stored value is encrypted; decrypt_DB2PW returns null on any error it
        		// catches, which leaves element 1 null.
        		String password = mCfg.getProperty("varDBUsrPW");
        		if (password != null && password.length() != 0) {
        			String db2PW_ptext = decrypt_DB2PW(password);
        			if (db2PW_ptext != null && db2PW_ptext.length() != 0){
        				credentials[1] = db2PW_ptext;

        			}
        			
        		}        		
        	}
        	catch(Exception e){
            		// Only the message is logged, and whatever elements were filled before the
            		// failure are still returned.
            		logger.logp(Level.SEVERE, CLASSNAME, methodName, e.getMessage());
        	}

        }

        if ( logger.isLoggable(Level.FINER) ) {
        	logger.exiting(CLASSNAME, methodName);
        }
        return credentials;
	}
    
    // Loads a standard properties file. A null path or any load error becomes a new Exception
    // carrying only a fixed message, and the SEVERE log line does not include the original
    // exception either.
    public static Properties getProperties(String filePath) throws Exception{

		String methodName = "getProperties(String filePath)";
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME,methodName);
    	}
    
    
        Properties mConfiguration = new Properties();
        if (filePath == null) {
        	throw new Exception("No configuration file specified!");
        } else {
            // Try-with-resources closes the stream whether or not load succeeds.
            try (FileInputStream configurationStream = new FileInputStream(filePath)) {
            	mConfiguration.load(configurationStream);
            } catch (Exception e) {
            	logger.logp(Level.SEVERE, CLASSNAME, methodName, "Problems while reading the configuration file!");
                throw new Exception("Problems while reading the configuration file!");
            }
        }

		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME,methodName, mConfiguration);
    	}
        return mConfiguration;
    }	   

	
	// Collects every address of every interface, loopback included, into a new list. An empty
	// list, never null, is returned when no interfaces are reported or a SocketException occurs.
	public static Collection<InetAddress> getAllLocalIPs() {

		String methodName = "getAllLocalIPs()";
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME,methodName);
		}

		LinkedList<InetAddress> listAdr = new LinkedList<InetAddress>();

		try {
			Enumeration<NetworkInterface> nifs = NetworkInterface.getNetworkInterfaces();

			// getNetworkInterfaces can return null when no interfaces are found, so this check
			// comes before the loop.
			if (nifs == null) {
		  		if ( logger.isLoggable(Level.FINER) ) {
		  			logger.exiting(CLASSNAME,methodName, listAdr);
		  		}
		  		return listAdr;
			}

			while (nifs.hasMoreElements()) {
				NetworkInterface nif = nifs.nextElement();
				Enumeration<InetAddress> adrs = nif.getInetAddresses();

				while (adrs.hasMoreElements()) {
					InetAddress adr = adrs.nextElement();
					if (adr != null) {
						listAdr.add(adr);
					}
				}
			}
			
			if ( logger.isLoggable(Level.FINER) ) {
				logger.exiting(CLASSNAME,methodName, listAdr);
			}
			
			return listAdr;

			
		} catch (SocketException ex) {
			logger.logp(Level.WARNING, CLASSNAME,methodName,"No IP address available", ex);
			if ( logger.isLoggable(Level.FINER) ) {
				logger.exiting(CLASSNAME,methodName, listAdr);
			}
			return listAdr;
		}
	}

	// Returns the plain text from DESEncrypter.decrypt, or null for null or empty input or when a
	// listed exception is caught; each caught exception is logged with only its message. Being
	// static and synchronized, calls take the class lock and run one at a time.
	public static synchronized String decrypt_DB2PW(String encrypt_DB2_PW)
	{
		String methodName = "decrypt_DB2PW(String encrypt_DB2_PW)";
	
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME,methodName);
		}
		
		String decrypt_DB2_PW = null;
		
		// Check if string has been passed in
	    if(encrypt_DB2_PW != null && encrypt_DB2_PW.length() != 0)
	    {
	    	     	
		    try
		    {	    	
					 decrypt_DB2_PW = DESEncrypter.decrypt(encrypt_DB2_PW);
					 if ( logger.isLoggable(Level.FINE) ) {
						 logger.logp(Level.FINE, CLASSNAME,methodName, "DB2 password decryption successful");
					 }
		    }
	    	catch(InvalidKeyException ike)
	    	{
	    		logger.logp(Level.SEVERE, CLASSNAME,methodName,ike.getMessage());
	    	}
	    	catch(InvalidKeySpecException ikse)
	    	{
	    		logger.logp(Level.SEVERE, CLASSNAME,methodName,ikse.getMessage());
	    	}
	    	catch(NoSuchAlgorithmException nsae)
	    	{
	    		logger.logp(Level.SEVERE, CLASSNAME,methodName,nsae.getMessage());
	    	}
	        catch(NoSuchPaddingException nspe)
	        {
	        	logger.logp(Level.SEVERE, CLASSNAME,methodName,nspe.getMessage());
	        }
	    	catch(InvalidAlgorithmParameterException iape)
	    	{
	    		logger.logp(Level.SEVERE, CLASSNAME,methodName,iape.getMessage());
	    	}
	    	catch(IllegalStateException ise)
	    	{
	    		logger.logp(Level.SEVERE, CLASSNAME,methodName,ise.getMessage());
	    	}
	    	catch(IllegalBlockSizeException ibse)
	    	{
	    		logger.logp(Level.SEVERE, CLASSNAME,methodName,ibse.getMessage());
	    	}
	    	catch(BadPaddingException bpe)
	    	{
	    		logger.logp(Level.SEVERE, CLASSNAME,methodName,bpe.getMessage());
	    	}
	        catch(IOException ioe)
	        {
	        	logger.logp(Level.SEVERE, CLASSNAME,methodName,ioe.getMessage());
	        }
	    }
	         
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME,methodName);
	    }
	    return decrypt_DB2_PW;
	}
    
}
