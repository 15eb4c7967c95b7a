// Stand-in for the storage-management server's client API, which no registry serves: its
// DiskManagerService, reached through ServiceRegistry.bind.
package com.ibm.tpc.disk.api;

import com.ibm.tpc.common.api.TPCRemoteException;

public interface IDiskManagerService
{
    DiskVersion getAPIVersion() throws TPCRemoteException;
}
