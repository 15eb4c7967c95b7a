// Stand-in for the storage-management server's middleware, which no registry serves: a user id
// and password; a null or empty user id is refused.
package com.tivoli.sanmgmt.middleware.data;

public class UserSecurityContext implements SecurityContext
{
    private final String userid;
    private final String password;

    public UserSecurityContext(String userid, String password)
    {
        if (userid == null || userid.length() == 0) {
            throw new IllegalArgumentException("A user id is required");
        }
        this.userid = userid;
        this.password = password == null ? "" : password;
    }

    public String getUserid()
    {
        return userid;
    }

    public String getPassword()
    {
        return password;
    }
}
