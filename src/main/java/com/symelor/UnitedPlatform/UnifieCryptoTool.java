/*
 * Encrypts and decrypts strings with AES under a key derived from a text seed, and converts
 * between bytes and uppercase hex. encrypt derives the key with getRawKey, ciphers the text's
 * bytes and hex-encodes them; decrypt reverses each step, so both sides need the same seed and
 * platform charset.
 */
package com.symelor.UnitedPlatform;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class UnifieCryptoTool
{
    private static final String HEX = "0123456789ABCDEF";
    private static final int KEYSIZE = 128;

    /**
     * The shift binds tighter than the mask, so the sign-extended high nibble is masked down to
     * 0–15; byte -1 (0xFF) gives "FF".
     */
    private static void appendHex(StringBuffer buffer, byte value)
    {
        buffer.append(HEX.charAt(0xF & value >> 4)).append(HEX.charAt(value & 0xF));
    }

    /**
     * A different seed or altered hex makes doFinal throw rather than return garbage text.
     */
    public static String decrypt(String seed, String encryptedHex)
        throws Exception
    {
        return new String(decrypt(getRawKey(seed.getBytes()), toByte(encryptedHex)));
    }

    private static byte[] decrypt(byte[] rawKey, byte[] data)
        throws Exception
    {
        SecretKeySpec keySpec = new SecretKeySpec(rawKey, "AES");
        // Plain "AES" leaves mode and padding to the provider default, which encrypt also uses, so
        // the two stay matched.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        return cipher.doFinal(data);
    }

    public static String encrypt(String seed, String plainText)
        throws Exception
    {
        return toHex(encrypt(getRawKey(seed.getBytes()), plainText.getBytes()));
    }

    private static byte[] encrypt(byte[] rawKey, byte[] data)
        throws Exception
    {
        SecretKeySpec keySpec = new SecretKeySpec(rawKey, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        return cipher.doFinal(data);
    }

    public static String fromHex(String hex)
    {
        return new String(toByte(hex));
    }

    // Derives a 128-bit AES key from the seed: the first bytes of its SHA-256 digest, the same for
    // the same seed on every run (a seeded SHA1PRNG is not, on Android 7 and later).
    private static byte[] getRawKey(byte[] seed)
        throws Exception
    {
        return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed), KEYSIZE / 8);
    }

    public static String md5(String text)
    {
        try
        {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(text.getBytes());
            // The 16-byte digest becomes 32 lowercase hex characters.
            return toHex(digest.digest()).toLowerCase();
        }
        catch (Exception e)
        {
        }
        // Reached when any step above throws, including for a null text.
        return "";
    }

    public static byte[] toByte(String hex)
    {
        // An odd trailing character is ignored, so "0AF" yields one byte; "0AFF" yields {10, -1},
        // since byteValue keeps the low 8 bits of 255.
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int index = 0; index < length; index++)
            bytes[index] = Integer.valueOf(hex.substring(index * 2, index * 2 + 2), 16).byteValue();
        return bytes;
    }

    public static String toHex(String text)
    {
        return toHex(text.getBytes());
    }

    public static String toHex(byte[] bytes)
    {
        if (bytes != null)
        {
            StringBuffer buffer = new StringBuffer(2 * bytes.length);
            for (int i = 0; i < bytes.length; i++)
                appendHex(buffer, bytes[i]);
            return buffer.toString();
        }
        return "";
    }
}
