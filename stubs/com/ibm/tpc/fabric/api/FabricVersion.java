// Stand-in for the storage-management server's client API, which no registry serves: the API
// version of its FabricManagerService.
package com.ibm.tpc.fabric.api;

import com.ibm.tpc.common.api.APIVersion;

public class FabricVersion extends APIVersion
{
    public FabricVersion(String version)
    {
        super(version);
    }
}
