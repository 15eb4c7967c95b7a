// Stand-in for the host server's address utility, which no registry serves. The server's
// preferred addresses come from the system property director.preferred.ips (comma-separated).
package com.ibm.sysmgmt.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class IpAddrUtil
{
    private static final String PREFERRED_IPS_PROPERTY = "director.preferred.ips";

    /** This server's preferred addresses; empty when the property is unset or empty. */
    public static List<String> getPreferredDirectorServerIP()
    {
        List<String> ips = new ArrayList<String>();
        String value = System.getProperty(PREFERRED_IPS_PROPERTY, "");
        for (String ip : value.split(",")) {
            if (ip.trim().length() != 0) {
                ips.add(ip.trim());
            }
        }
        return ips;
    }

    /**
     * The standard text form of an address: brackets and an IPv6 zone dropped, a literal as
     * InetAddress writes it, a host name resolved. What cannot be resolved comes back unchanged.
     */
    public static String getManageableIPAddress(String ip)
    {
        String host = ip;
        if (host.startsWith("[") && host.endsWith("]")) {
            host = host.substring(1, host.length() - 1);
        }
        if (host.indexOf('%') != -1) {
            host = host.substring(0, host.indexOf('%'));
        }
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException e) {
            return ip;
        }
    }
}
