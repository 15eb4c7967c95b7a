/*
 * Tests TpcInit's remote calls against one TpcServerStandIn, started once for the class with fixed
 * credentials and API version 5.1, plus a database listener on a second free port. All tests share
 * the static address and db2Port, and stopServer closes everything after the last test. The tests
 * cover splitting host and port, getting disk and fabric proxies, the cases that yield null
 * proxies, the shared timeout, and the two availability checks. Both checks count an answering
 * server as enabled even when the password is wrong.
 */
package com.ibm.director.tpc.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.tivoli.sanmgmt.middleware.data.TpcServerStandIn;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Jobs 1 to 5 against the server stand-in, which serves API version 5.1 and runs the DB2
 * stand-in.
 */
class TpcInitServerTest
{
    private static final String USER = "tpcadmin";
    private static final String PASSWORD = "s3cret";

    private static TpcServerStandIn server;
    private static String address;
    private static String db2Port;

    @BeforeAll
    static void startServer() throws Exception
    {
        // Port 0 lets the server pick a free port, which getPort then reads back.
        server = new TpcServerStandIn(0, USER, PASSWORD, "5.1");
        address = "localhost:" + server.getPort();
        // freePort binds port 0, records the port and closes the socket. The port is free at that
        // moment, and startDb2 binds it right after.
        db2Port = String.valueOf(freePort());
        server.startDb2(Integer.parseInt(db2Port));
    }

    @AfterAll
    static void stopServer() throws Exception
    {
        server.close();
    }

    private static int freePort() throws Exception
    {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    void getIPAddressAndPortSplitsHostAndPort()
    {
        // The scheme and trailing slash are stripped. An address without a port gives a
        // one-element array, and a bracketed IPv6 literal keeps its brackets.
        assertArrayEquals(new String[] { "h", "9551" }, TpcInit.getIPAddressAndPort("http://h:9551/"));
        assertArrayEquals(new String[] { "h" }, TpcInit.getIPAddressAndPort("h"));
        assertArrayEquals(new String[] { "[::1]", "9550" }, TpcInit.getIPAddressAndPort("[::1]:9550"));
        assertArrayEquals(new String[] { "[::1]" }, TpcInit.getIPAddressAndPort("[::1]"));
    }

    @Test
    void getDiskProxyReportsTheServersVersion() throws Exception
    {
        IDiskManagerService disk = TpcInit.getDiskProxy(USER, PASSWORD, address);
        assertEquals("5.1", disk.getAPIVersion().getVersion());
    }

    @Test
    void getFabricProxyReportsTheServersVersion() throws Exception
    {
        // This overload takes a full URL and a timeout in milliseconds.
        IFabricManagerService fabric = TpcInit.getFabricProxy(USER, PASSWORD, "http://" + address + "/", 5000);
        assertEquals("5.1", fabric.getAPIVersion().getVersion());
    }

    @Test
    void proxiesAreNullForWrongPasswordDeadPortOrIncompatibleServer() throws Exception
    {
        // A port just released by freePort has no listener, so connections to it are refused.
        String deadAddress = "localhost:" + freePort();
        assertNull(TpcInit.getDiskProxy(USER, "wrong", address));
        assertNull(TpcInit.getFabricProxy(USER, "wrong", address));
        assertNull(TpcInit.getDiskProxy(USER, PASSWORD, deadAddress));
        assertNull(TpcInit.getFabricProxy(USER, PASSWORD, deadAddress));
        // A server at 4.1 answers, but APIVersion.isCompatible compares major numbers, and 4
        // differs from the client's 5, so both proxies are null.
        try (TpcServerStandIn oldServer = new TpcServerStandIn(0, USER, PASSWORD, "4.1")) {
            String oldAddress = "localhost:" + oldServer.getPort();
            assertNull(TpcInit.getDiskProxy(USER, PASSWORD, oldAddress));
            assertNull(TpcInit.getFabricProxy(USER, PASSWORD, oldAddress));
        }
    }

    @Test
    void setTimeoutBoundsTheDefaultFormsWait() throws Exception
    {
        // The timeout is static state shared by every test, so the old value is saved here and
        // restored in finally.
        int before = TpcInit.getTimeout();
        // A server that takes the connection and never answers.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            TpcInit.setTimeout(200);
            assertEquals(200, TpcInit.getTimeout());
            // The call runs in another thread and fails after 10 s, so a timeout that is not
            // honoured fails the test instead of leaving it hanging.
            assertTimeoutPreemptively(Duration.ofSeconds(10),
                    () -> assertNull(TpcInit.getDiskProxy(USER, PASSWORD, "localhost:" + silent.getLocalPort())));
        } finally {
            TpcInit.setTimeout(before);
        }
    }

    @Test
    void isTPCEnabledWhenTheServerAnswersEvenToAWrongPassword() throws Exception
    {
        assertTrue(TpcInit.isTPCEnabled(USER, PASSWORD, address));
        // A wrong password still counts as enabled. A dead port, a host under the reserved
        // .invalid domain and a null user all give false.
        assertTrue(TpcInit.isTPCEnabled(USER, "wrong", address));
        assertFalse(TpcInit.isTPCEnabled(USER, PASSWORD, "localhost:" + freePort()));
        assertFalse(TpcInit.isTPCEnabled(USER, PASSWORD, "no.such.host.invalid"));
        assertFalse(TpcInit.isTPCEnabled(null, PASSWORD, address));
    }

    @Test
    void isTPCSystemDB2EnabledWhenTheDatabaseAnswers() throws Exception
    {
        assertTrue(TpcInit.isTPCSystemDB2Enabled(USER, PASSWORD, "localhost", db2Port));
        // The database rules match: a wrong password still gives true, and a non-numeric port
        // gives false rather than an exception.
        assertTrue(TpcInit.isTPCSystemDB2Enabled(USER, "wrong", "localhost", db2Port));
        assertFalse(TpcInit.isTPCSystemDB2Enabled(USER, PASSWORD, "localhost", String.valueOf(freePort())));
        assertFalse(TpcInit.isTPCSystemDB2Enabled(USER, PASSWORD, "localhost", "abc"));
    }

    @Test
    void isTPCSystemDB2EnabledIsFalseWithoutTPCDB() throws Exception
    {
        // A Derby server of its own, in another process, that has no TPCDB.
        int port = freePort();
        // A separate JVM with this test's class path runs Derby's network server on a free port.
        // Its system home is a new empty temporary folder, so no TPCDB database exists there;
        // inheritIO shows its output.
        Process derby = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"),
                "-Dderby.system.home=" + Files.createTempDirectory("nodb"),
                "org.apache.derby.drda.NetworkServerControl", "start", "-h", "localhost", "-p",
                String.valueOf(port), "-noSecurityManager").inheritIO().start();
        try {
            // The loop polls up to 201 times, 100 ms apart (about 20 s), until the server takes a
            // connection, and rethrows the last failure if it never does.
            for (int i = 0; ; i++) {
                try (Socket socket = new Socket("localhost", port)) {
                    break;
                } catch (Exception e) {
                    if (i == 200) {
                        throw e;
                    }
                    Thread.sleep(100);
                }
            }
            // The server answers but has no TPCDB, and that alone must give false.
            assertFalse(TpcInit.isTPCSystemDB2Enabled(USER, PASSWORD, "localhost", String.valueOf(port)));
        } finally {
            // destroy runs in finally so that the child JVM does not outlive a failed test.
            derby.destroy();
        }
    }
}
