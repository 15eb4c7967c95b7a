// Stand-in for the DB2 JDBC driver, its maker's, which no registry serves. It takes
// jdbc:db2://host:port/DB URLs and hands the connection on to Apache Derby's network client,
// reporting a server that does not answer and a database that does not exist as DB2 does.
package com.ibm.db2.jcc;

import java.net.ConnectException;
import java.net.URI;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import org.apache.derby.client.BasicClientDataSource;

public class DB2Driver implements Driver
{
    private static final String PREFIX = "jdbc:db2://";

    static {
        try {
            DriverManager.registerDriver(new DB2Driver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public Connection connect(String url, Properties info) throws SQLException
    {
        if (!acceptsURL(url)) {
            return null;
        }
        URI uri = URI.create(url.substring("jdbc:".length()));
        String database = uri.getPath().substring(1);
        // The data source, unlike Derby's URL, takes an IPv6 host too.
        BasicClientDataSource dataSource = new BasicClientDataSource();
        dataSource.setServerName(uri.getHost());
        dataSource.setPortNumber(uri.getPort());
        dataSource.setDatabaseName(database);
        try {
            return dataSource.getConnection(info.getProperty("user"), info.getProperty("password"));
        } catch (SQLException e) {
            for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                if (cause instanceof ConnectException) {
                    throw new SQLException(e.getMessage(), e.getSQLState(), cause);
                }
            }
            if ("08004".equals(e.getSQLState()) && e.getMessage().contains("not found")) {
                throw new SQLException("An attempt was made to access a database, " + database
                        + ", which was not found.", e.getSQLState(), e);
            }
            throw e;
        }
    }

    public boolean acceptsURL(String url)
    {
        return url != null && url.startsWith(PREFIX);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
    {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion()
    {
        return 1;
    }

    public int getMinorVersion()
    {
        return 0;
    }

    public boolean jdbcCompliant()
    {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException();
    }
}
