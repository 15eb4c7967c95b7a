// Stand-in for the storage-management server's client API, which no registry serves: the API
// version that a service reports, compatible with this client when the major numbers match.
package com.ibm.tpc.common.api;

public class APIVersion
{
    private static final String LOCAL_VERSION = "5.2.0";

    private final String version;

    public APIVersion(String version)
    {
        this.version = version;
    }

    public String getVersion()
    {
        return version;
    }

    public boolean isCompatible()
    {
        return major(version).equals(major(LOCAL_VERSION));
    }

    /** This client API's version. */
    public static String getLocalVersion()
    {
        return LOCAL_VERSION;
    }

    private static String major(String version)
    {
        return version.split("\\.")[0].trim();
    }
}
