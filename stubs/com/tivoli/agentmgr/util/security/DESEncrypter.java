// Stand-in for the agent manager's DESEncrypter, which no registry serves. It decrypts, for
// real, the Base64 text of a DES/CBC/PKCS5 ciphertext of a UTF-8 password made with the key
// below; the install file stores the DB password so.
package com.tivoli.agentmgr.util.security;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESEncrypter
{
    private static final byte[] KEY = "StandIn!".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] IV = "DirTpcIV".getBytes(StandardCharsets.US_ASCII);

    public static String decrypt(String encrypted) throws InvalidKeyException, InvalidKeySpecException,
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException, IOException
    {
        byte[] data;
        try {
            data = Base64.getDecoder().decode(encrypted.trim());
        } catch (IllegalArgumentException e) {
            throw new IOException("Not Base64 text: " + e.getMessage(), e);
        }
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY)),
                new IvParameterSpec(IV));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }
}
