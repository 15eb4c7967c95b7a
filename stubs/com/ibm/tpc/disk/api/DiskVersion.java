// Stand-in for the storage-management server's client API, which no registry serves: the API
// version of its DiskManagerService.
package com.ibm.tpc.disk.api;

import com.ibm.tpc.common.api.APIVersion;

public class DiskVersion extends APIVersion
{
    public DiskVersion(String version)
    {
        super(version);
    }
}
