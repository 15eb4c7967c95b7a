// Stand-in for the storage-management server's middleware, which no registry serves: the
// credentials that ServiceRegistry sends with every remote call.
package com.tivoli.sanmgmt.middleware.data;

public interface SecurityContext
{
    String getUserid();

    String getPassword();
}
