// Stand-in for the storage-management server's client API, which no registry serves: the checked
// exception of a remote call that the server could not carry out.
package com.ibm.tpc.common.api;

public class TPCRemoteException extends Exception
{
    public TPCRemoteException(String message)
    {
        super(message);
    }
}
