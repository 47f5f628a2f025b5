/*
 * Drives N_AESCrypto by execute index: 2 makes a key from an algorithm name and size, 1 seals text
 * with that key and 0 opens it again, and each result carries a status where 0.0 means done.
 */
package com.solvavo.ffi;

import static org.junit.Assert.*;
import com.solvavo.vm.LuaNil;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class N_AESCryptoTest {

    @Test
    public void keyMadeTextEncryptedAndDecryptedBackWrongKeyGivesNil() {
        N_AESCrypto lib = new N_AESCrypto();
        Object[] key = lib.execute(2, new Object[]{"AES", "256"});
        assertEquals(0.0, key[1]);
        Object sealed = lib.execute(1, new Object[]{"hello device", key[0]})[0];
        assertNotEquals("hello device", sealed);
        assertEquals("hello device", lib.execute(0, new Object[]{sealed, key[0]})[0]);
        // a wrong key: the status stays 0 and the text is nil
        Object[] wrong = lib.execute(0, new Object[]{sealed, lib.execute(2, new Object[]{"AES", "256"})[0]});
        assertArrayEquals(new Object[]{null, 0.0}, wrong);
        assertNull(lib.execute(1, new Object[]{LuaNil.nil, key[0]})[0]);
        // Without the key argument, the status 100.0 comes first and a message second, the reverse
        // of the order in a normal result.
        assertArrayEquals(new Object[]{100.0, "Invalid Params"}, lib.execute(0, new Object[]{sealed}));
        assertNull(lib.execute(3, new Object[0]));
    }
}
