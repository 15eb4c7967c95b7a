// Stand-in for the storage-management server's client API, which no registry serves: its
// FabricManagerService, reached through ServiceRegistry.bind.
package com.ibm.tpc.fabric.api;

import com.ibm.tpc.common.api.TPCRemoteException;

public interface IFabricManagerService
{
    FabricVersion getAPIVersion() throws TPCRemoteException;
}
