/*
 * Tests how TpcInit finds InstallVariable.properties and reads the DB port, user and password from
 * it. tpcHome writes the file under a temporary tpc/config folder and returns the tpc folder.
 * Tests pass that folder either directly through the TPC_HOME property or through a -DTPC_HOME
 * line in etpc.javaopt under the director root. clearProperties removes both properties after each
 * test.
 */
package com.ibm.director.tpc.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs 7 and 8: the DB port, user and password from InstallVariable.properties.
 */
class TpcInitInstallFilesTest
{
    // "db2Pass!w0rd", encrypted once with the DESEncrypter stand-in's key.
    private static final String ENCRYPTED_PASSWORD = "QISga3kcVc0bnJZpK4FPqg==";

    @TempDir
    Path dir;

    @AfterEach
    void clearProperties()
    {
        System.clearProperty("TPC_HOME");
        System.clearProperty("twg.directory.root");
    }

    private Path tpcHome(String password) throws Exception
    {
        Path config = Files.createDirectories(dir.resolve("tpc").resolve("config"));
        Files.writeString(config.resolve("InstallVariable.properties"),
                "varDBPort=50010\nvarDBUsrID=db2admin\nvarDBUsrPW=" + password + "\n");
        // This returns the tpc folder, so the install file sits at
        // TPC_HOME/config/InstallVariable.properties.
        return config.getParent();
    }

    private Path directorRoot() throws Exception
    {
        Path root = dir.resolve("director");
        Files.createDirectories(root.resolve("lwi/conf/overrides"));
        return root;
    }

    @Test
    void getSCDB2PortReadsTheInstallFileUnderTPC_HOME() throws Exception
    {
        System.setProperty("TPC_HOME", tpcHome(ENCRYPTED_PASSWORD).toString());
        assertEquals("50010", TpcInit.getSCDB2Port());
    }

    @Test
    void getCredentialDecryptsThePassword() throws Exception
    {
        System.setProperty("TPC_HOME", tpcHome(ENCRYPTED_PASSWORD).toString());
        // The result is a two-element array of user and password, with the password already
        // decrypted.
        assertArrayEquals(new String[] { "db2admin", "db2Pass!w0rd" }, TpcInit.getCredential());
    }

    @Test
    void aPasswordThatDoesNotDecryptIsNull() throws Exception
    {
        System.setProperty("TPC_HOME", tpcHome("not*base64").toString());
        // A password that fails to decrypt still yields the user, with null in place of the
        // password; decrypt_DB2PW also returns null instead of throwing.
        assertArrayEquals(new String[] { "db2admin", null }, TpcInit.getCredential());
        assertNull(TpcInit.decrypt_DB2PW("AAAAAAAAAAAAAAAAAAAAAA=="));
    }

    @Test
    void tpcHomeComesFromEtpcJavaoptUnderTheDirectorRoot() throws Exception
    {
        Path home = tpcHome(ENCRYPTED_PASSWORD);
        Path root = directorRoot();
        System.setProperty("twg.directory.root", root.toString());
        // The javaopt file puts an unrelated option first and the path in quotes, so the lookup
        // must skip other lines and strip the quotes.
        Files.writeString(root.resolve("lwi/conf/overrides/etpc.javaopt"), "-Xmx512m\n-DTPC_HOME=\"" + home + "\"\n");
        assertEquals("50010", TpcInit.getSCDB2Port());
        assertArrayEquals(new String[] { "db2admin", "db2Pass!w0rd" }, TpcInit.getCredential());
    }

    @Test
    void nothingIsFoundWithoutEtpcJavaoptOrDirectorRoot() throws Exception
    {
        // With neither TPC_HOME nor a root, and then with a root that has no etpc.javaopt, nothing
        // is found. getCredential then returns null for the whole array, unlike the decrypt
        // failure above.
        assertNull(TpcInit.getSCDB2Port());
        System.setProperty("twg.directory.root", directorRoot().toString());
        assertNull(TpcInit.getSCDB2Port());
        assertNull(TpcInit.getCredential());
    }
}
