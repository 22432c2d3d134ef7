/*
 * Checks UnifieCryptoTool under the Android host, so its encryption uses the same providers the
 * app does. The tests cover an encrypt and decrypt round trip with one seed, a wrong seed, MD5 and
 * hex conversions.
 */
package com.symelor.UnitedPlatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.security.GeneralSecurityException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs on the Android host: its security providers are those the app gets. */
@RunWith(RobolectricTestRunner.class)
public class UnifieCryptoToolTest {
    @Test
    public void encryptThenDecryptWithSameSeedGivesTextBack() throws Exception {
        String encrypted = UnifieCryptoTool.encrypt("seed-1", "玩家 alice:100");
        // The encrypted text must differ from the plain text's hex.
        assertNotEquals(UnifieCryptoTool.toHex("玩家 alice:100"), encrypted);
        assertEquals("玩家 alice:100", UnifieCryptoTool.decrypt("seed-1", encrypted));
        try {
            // A wrong seed passes if it gives different text or throws GeneralSecurityException.
            assertNotEquals("玩家 alice:100", UnifieCryptoTool.decrypt("seed-2", encrypted));
        } catch (GeneralSecurityException expected) {
            // a wrong key usually breaks the padding
        }
    }

    @Test
    public void md5AndHexConversions() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", UnifieCryptoTool.md5("abc"));
        // toHex gives two uppercase digits per byte, so -1 becomes FF.
        assertEquals("0A7FFF", UnifieCryptoTool.toHex(new byte[] {10, 127, -1}));
        // toByte accepts lowercase hex.
        assertEquals("0a7fff", UnifieCryptoTool.toHex(UnifieCryptoTool.toByte("0a7fff")).toLowerCase());
        // A string's hex converts back to the same string.
        assertEquals("hi 1", UnifieCryptoTool.fromHex(UnifieCryptoTool.toHex("hi 1")));
    }
}
