// Stand-in for the storage-management server, which commands storage devices and is not rebuilt.
// It serves DiskManagerService and FabricManagerService on this machine's loopback for one user
// id and password and reports the API version it is given; with a DB2 port it also runs the DB2
// stand-in: Apache Derby's network server with BUILTIN authentication and the database TPCDB.
// java -cp "target/classes:target/lib/*" com.tivoli.sanmgmt.middleware.data.TpcServerStandIn
//     <port> <userid> <password> <apiVersion> [<db2Port>]
package com.tivoli.sanmgmt.middleware.data;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.List;

import org.apache.derby.drda.NetworkServerControl;

public class TpcServerStandIn implements Closeable
{
    private static final List<String> SERVICES = Arrays.asList("DiskManagerService", "FabricManagerService");

    private final ServerSocket serverSocket;
    private final String userid;
    private final String password;
    private final String apiVersion;
    private NetworkServerControl db2Server;

    /** Starts serving on port (0 for a free one). */
    public TpcServerStandIn(int port, String userid, String password, String apiVersion) throws IOException
    {
        this.userid = userid;
        this.password = password;
        this.apiVersion = apiVersion;
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "TpcServerStandIn-" + getPort());
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort()
    {
        return serverSocket.getLocalPort();
    }

    /** Starts Derby's network server on db2Port for the same user id and password, with TPCDB. */
    public void startDb2(int db2Port) throws Exception
    {
        if (System.getProperty("derby.system.home") == null) {
            System.setProperty("derby.system.home", Files.createTempDirectory("tpcdb").toString());
        }
        System.setProperty("derby.connection.requireAuthentication", "true");
        System.setProperty("derby.authentication.provider", "BUILTIN");
        System.setProperty("derby.user." + userid, password);
        db2Server = new NetworkServerControl(InetAddress.getLoopbackAddress(), db2Port, userid, password);
        db2Server.start(null);
        for (int i = 0; ; i++) {
            try {
                db2Server.ping();
                break;
            } catch (Exception e) {
                if (i == 100) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        DriverManager.getConnection("jdbc:derby:TPCDB;create=true", userid, password).close();
    }

    private void serve()
    {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                String service = in.readUTF();
                String callerId = in.readUTF();
                String callerPassword = in.readUTF();
                String method = in.readUTF();
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                if (!userid.equals(callerId) || !password.equals(callerPassword)) {
                    out.writeUTF(ServiceRegistry.REFUSED);
                    out.writeUTF("Invalid user id or password: " + callerId);
                } else if (!SERVICES.contains(service) || !"getAPIVersion".equals(method)) {
                    out.writeUTF(ServiceRegistry.FAILED);
                    out.writeUTF("Not served: " + service + "." + method);
                } else {
                    out.writeUTF(ServiceRegistry.OK);
                    out.writeUTF(apiVersion);
                }
                out.flush();
            } catch (IOException e) {
                // The socket was closed, or the caller went away mid-call: serve the next one.
            }
        }
    }

    public void close() throws IOException
    {
        serverSocket.close();
        if (db2Server != null) {
            try {
                db2Server.shutdown();
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
    }

    public static void main(String[] args) throws Exception
    {
        if (args.length < 4) {
            System.err.println("usage: <port> <userid> <password> <apiVersion> [<db2Port>]");
            System.exit(2);
        }
        TpcServerStandIn server = new TpcServerStandIn(Integer.parseInt(args[0]), args[1], args[2], args[3]);
        if (args.length > 4) {
            server.startDb2(Integer.parseInt(args[4]));
        }
        System.out.println("Serving API version " + args[3] + " on port " + server.getPort()
                + (args.length > 4 ? ", DB2 stand-in on port " + args[4] : ""));
        Thread.currentThread().join();
    }
}
