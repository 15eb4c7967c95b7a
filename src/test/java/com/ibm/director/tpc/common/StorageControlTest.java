/*
 * Tests TpcInit.isStorageControl and the DirectorServerUtility helpers it relies on, using a
 * temporary director root. Tests set twg.directory.root and director.preferred.ips as JVM-wide
 * system properties and write lwi/conf/overrides/ha.properties under the temporary root.
 * clearProperties removes both properties after every test so that no state carries over. The
 * checks cover these rules: local addresses count as storage control; a preferred floating address
 * counts only while HA is on; HA is on only for the value true in any letter case; and reading
 * ha.properties leaves no file handle open.
 */
package com.ibm.director.tpc.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs 6, 9 and 10: local and HA floating addresses. The documentation addresses here are only
 * compared, never contacted.
 */
class StorageControlTest
{
    /**
     * This address goes into director.preferred.ips but is never bound locally, so it can count as
     * storage control only through the HA path.
     */
    private static final String FLOATING = "198.51.100.7";

    @TempDir
    Path root;

    @AfterEach
    void clearProperties()
    {
        System.clearProperty("twg.directory.root");
        System.clearProperty("director.preferred.ips");
    }

    /**
     * The file is rewritten on every call, so one test can switch HA on and off between asserts.
     * The call also points twg.directory.root at the temporary root.
     */
    private void haProperties(String value) throws Exception
    {
        Path overrides = Files.createDirectories(root.resolve("lwi/conf/overrides"));
        Files.writeString(overrides.resolve("ha.properties"), "com.ibm.director.HAEnabled=" + value + "\n");
        System.setProperty("twg.directory.root", root.toString());
    }

    /** The handles this process holds open on the file, as Linux lists them in /proc/self/fd. */
    private static long openHandles(Path file) throws IOException
    {
        // The links in /proc/self/fd hold resolved paths, so the file is resolved too; otherwise a
        // temporary directory reached through a symlink would never match. A descriptor that
        // closes between the listing and the readlink throws, and it is counted as no match.
        Path realFile = file.toRealPath();
        try (Stream<Path> handles = Files.list(Paths.get("/proc/self/fd"))) {
            return handles.filter(handle -> {
                try {
                    return Files.readSymbolicLink(handle).equals(realFile);
                } catch (IOException e) {
                    return false;
                }
            }).count();
        }
    }

    @Test
    void isStorageControlForLocalAddresses()
    {
        assertFalse(TpcInit.getAllLocalIPs().isEmpty());
        assertTrue(TpcInit.isStorageControl("127.0.0.1"));
        assertTrue(TpcInit.isStorageControl("localhost"));
        assertFalse(TpcInit.isStorageControl(FLOATING));
    }

    @Test
    void isStorageControlForAFloatingAddressOnlyInHA() throws Exception
    {
        System.setProperty("director.preferred.ips", FLOATING);
        haProperties("true");
        assertTrue(TpcInit.isStorageControl(FLOATING));
        haProperties("false");
        assertFalse(TpcInit.isStorageControl(FLOATING));
    }

    @Test
    void isHAEnabledOnlyForTrue() throws Exception
    {
        // The first call runs with no root property and the second with a root but no
        // ha.properties; both must give false.
        assertFalse(DirectorServerUtility.isHAEnabled());
        System.setProperty("twg.directory.root", root.toString());
        assertFalse(DirectorServerUtility.isHAEnabled());
        haProperties("TRUE");
        assertTrue(DirectorServerUtility.isHAEnabled());
        // Zero means isHAEnabled closed its stream before returning. This check only works where
        // /proc/self/fd exists, as on Linux.
        assertEquals(0, openHandles(root.resolve("lwi/conf/overrides/ha.properties")));
        haProperties("yes");
        assertFalse(DirectorServerUtility.isHAEnabled());
    }

    @Test
    void anUnreadableHAFileIsLoggedWithItsStack() throws Exception
    {
        // A folder in the file's place exists but cannot be read as a file.
        Files.createDirectories(root.resolve("lwi/conf/overrides/ha.properties"));
        System.setProperty("twg.directory.root", root.toString());
        List<String> messages = new ArrayList<String>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) { messages.add(record.getMessage()); }
            public void flush() {}
            public void close() {}
        };
        // The handler is attached to the logger named after the package, so it receives records
        // that propagate up from loggers under that name. It is removed in finally so that a
        // failed assert does not leave it attached for later tests.
        Logger logger = Logger.getLogger(DirectorServerUtility.class.getPackage().getName());
        logger.addHandler(handler);
        try {
            assertFalse(DirectorServerUtility.isHAEnabled());
        } finally {
            logger.removeHandler(handler);
        }
        // The stack trace must be inside the message text itself: the message starts with the
        // prefix and names FileInputStream, the class that failed to open the folder.
        assertTrue(messages.stream().anyMatch(m -> m.startsWith("Logging exception stack trace: ") && m.contains("FileInputStream")));
    }

    @Test
    void getFloatingIPsLeavesOutLoopbackAnyAndLinkLocal()
    {
        // With the property cleared, the list is empty.
        assertEquals(Collections.emptyList(), DirectorServerUtility.getFloatingIPs());
        System.setProperty("director.preferred.ips", "127.0.0.1, fe80::1, 0.0.0.0, " + FLOATING + ", 2001:db8::5");
        assertEquals(Arrays.asList(FLOATING, "2001:db8::5"), DirectorServerUtility.getFloatingIPs());
    }
}
