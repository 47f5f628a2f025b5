/*
 * Keeps small secrets encrypted in app-private SharedPreferences, using an RSA key pair held in
 * the Android Keystore. storeValue encrypts text with the public key, Base64-encodes it and
 * commits it under the caller's identifier; getSecureTable reads it back, decrypts it with the
 * private key and wraps it in a LuaTable; remove deletes the entry. The keystore, key entry, both
 * keys and the preferences object are cached in static fields and filled lazily, so the first
 * encrypt or decrypt may generate the key pair. The key alias is itself a random UUID stored in
 * the same preferences file, so that file and the keystore entry must stay together for stored
 * values to decrypt.
 */
package app.tables;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

public class KeyChainManager {

    /**
     * Caches filled on first use and then reused for the life of the process; nothing here resets
     * them.
     */
    private static PrivateKey privateKey;
    private static PublicKey publicKey;
    private static KeyStore keyStore;
    private static KeyStore.PrivateKeyEntry privateKeyEntry;

    /*
     * Static variables and constants
     */
    public static final String identifier = "identifier";
    public static final String secureDataKey = "securedata";
    private static SharedPreferences preferences;
    private static final String logTag = "KonyKeyChainManager";
    /**
     * Status codes returned by storeValue and remove; success is 0 and every failure is negative.
     */
    private static final int errorNotFound = -25300;
    private static final int errorWrite = -36;
    private static final int errorTooLong = -25311;
    private static final int success = 0;

    /*Error codes*/
    public static final int errorUnknown = -50;
    public static final int errorStorage = -4;

    /*
     * Constants for working with the Keystore
     */
    private static final String providerName = "AndroidKeyStore";
    private static final String privateKeyAlias = "keystore_privatekey_alias";
    /**
     * Shared by encrypt and decrypt so both sides use the same RSA mode and PKCS#1 v1.5 padding;
     * the 245-byte limit in storeValue depends on this padding.
     */
    private static final String transformation = "RSA/ECB/PKCS1Padding";

    /*
     * Get the private key from the keystore.
     */
    public static PrivateKey getPrivateKey2() {
        // Taken from the cached key entry, so this also triggers key generation when no key exists
        // yet.
        if (privateKey == null) {
            KeyStore.PrivateKeyEntry entry = getKeyEntry();
            privateKey = entry.getPrivateKey();
        }
        return privateKey;
    }

    /*
     * Get the key helper object. Populate object from the KeyStore
     */
    public static KeyStore.PrivateKeyEntry getKeyEntry() {
        if (privateKeyEntry == null) {
            try {
                // The alias is a per-install UUID, not the fixed constant, so clearing preferences
                // yields a new alias and a new key pair.
                String alias = getPrivateKeyAlias();
                if (!getKeyStore().containsAlias(alias)) {
                    KeyPairGenerator gen;
                    AlgorithmParameterSpec spec = null;
                    // A key pair is generated only when the alias is absent; otherwise the
                    // existing entry is loaded below.
                    gen = KeyPairGenerator.getInstance("RSA", providerName);

                    // Despite the names, the certificate validity set below starts 26 hours before
                    // now and ends 30 years from now.
                    Calendar end = Calendar.getInstance();
                    end.add(Calendar.HOUR_OF_DAY, -26);
                    Calendar start = Calendar.getInstance();
                    start.add(Calendar.YEAR, 30);

                    /*
                     * AlgorithmParameterSpec object that is used to initialize a KeyPairGenerator
                     * that only generates certain keys—keys with specific attribute values, such
                     * as validity dates, key sizes, or extensions
                     */
                    if ((Build.VERSION.SDK_INT >= 18) && (Build.VERSION.SDK_INT < 23)) {
                        // On API 18 to 22 the older spec is used, which also defines the
                        // self-signed certificate that getPublicKey2 later reads.
                        spec = new KeyPairGeneratorSpec.Builder(KonyMain.getAppContext())
                                .setAlias(alias)
                                .setSubject(new X500Principal("CN=kony"))
                                .setSerialNumber(BigInteger.ONE)
                                .setStartDate(end.getTime())
                                .setEndDate(start.getTime())
                                .build();
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        // On API 23 and above the key is limited to decryption with PKCS#1 padding
                        // and ECB, matching the transformation used by decrypt.
                        spec = new KeyGenParameterSpec
                                .Builder(alias, KeyProperties.PURPOSE_DECRYPT)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                                .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                                .build();
                    }

                    gen.initialize(spec);

                    //Generate new key
                    gen.generateKeyPair();
                }
                // Reads the entry back even right after generation, since generateKeyPair stores
                // it in the keystore rather than here.
                privateKeyEntry = (KeyStore.PrivateKeyEntry) getKeyStore().getEntry(alias, null);
            } catch (KeyStoreException | NoSuchAlgorithmException | NoSuchProviderException | UnrecoverableEntryException | InvalidAlgorithmParameterException e) {
                // On any of these failures the error is logged and privateKeyEntry stays null, so
                // the next call tries again.
                KonyApplication.getLogger().log(2, logTag, Log.getStackTraceString(e));
            }
        }
        return privateKeyEntry;
    }

    /*
     * Get The keystore instance. Populate object from the KeyStore
     */
    public static KeyStore getKeyStore() {
        if (keyStore == null) {
            try {
                keyStore = KeyStore.getInstance(providerName);
                // The Android Keystore needs load(null) before use; no stream or password is
                // involved.
                keyStore.load(null);
            } catch (IOException | NoSuchAlgorithmException | CertificateException | KeyStoreException e) {
                KonyApplication.getLogger().log(2, logTag, Log.getStackTraceString(e));
            }
        }
        return keyStore;
    }

    /*
     * Store an encrypted value to SharedPreferences
     */
    public static int storeValue(String identifier, String secureData) {

        // 245 bytes is the PKCS#1 v1.5 ceiling for a 2048-bit modulus: 256 bytes minus 11 of
        // padding. The check counts UTF-8 bytes, so 100 characters of two bytes each (200 bytes)
        // pass while 130 such characters (260 bytes) are rejected.
        if (secureData.getBytes(java.nio.charset.StandardCharsets.UTF_8).length > 245) {
            return errorTooLong;
        }
        // encrypt returns null when any cipher step fails, which is reported as a write error.
        String encryptedSecureData = encrypt(secureData);
        if (encryptedSecureData != null) {
            int statusStored = errorWrite;
            SharedPreferences.Editor editor = getPreferences().edit();
            // The identifier is used directly as the preference key, sharing the file with the
            // stored key alias.
            editor.putString(identifier, encryptedSecureData);
            // commit is synchronous and its boolean result decides between success and errorWrite.
            if (editor.commit()) {
                statusStored = success;
            }
            return statusStored;
        }
        return errorWrite;
    }

    /*
     * Remove the stored value for the given identifier
     */
    public static int remove(String identifier) {
        // Returns errorNotFound when nothing is stored, errorWrite when the commit fails, and
        // success otherwise.
        int statusRemoved = errorNotFound;
        String encrypted = getPreferences().getString(identifier, null);
        if (encrypted != null) {
            statusRemoved = errorWrite;
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.remove(identifier);
            if (editor.commit()) {
                statusRemoved = success;
            }
        }
        return statusRemoved;
    }

    /*
     * Encrypt the data with the keystore's public key. Return the result as base64 encoded text
     */
    public static String encrypt(String stringToBeEncrypted) {
        String encodedText = null;
        try {
            Cipher c = Cipher.getInstance(transformation);
            c.init(Cipher.ENCRYPT_MODE, getPublicKey2());

            OutputStream outputStream = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, c);
            cipherOutputStream.write(stringToBeEncrypted.getBytes("UTF-8"));
            // Closing the cipher stream runs the final RSA block; the buffer is empty until then.
            cipherOutputStream.close();
            // Base64.DEFAULT inserts line breaks, which the matching decode in decrypt accepts.
            encodedText = Base64.encodeToString(((ByteArrayOutputStream) outputStream).toByteArray(), Base64.DEFAULT);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IOException e) {
            KonyApplication.getLogger().log(2, logTag, Log.getStackTraceString(e));
        }
        return encodedText;
    }

    /*
     * Decrypt base64 encoded data with the keystore's private key. Return the result as UTF-8 text
     */
    private static String decrypt(String encryptedData) {
        String decodedString = null;
        // A missing preference arrives here as null and yields null without touching the keystore.
        if (encryptedData != null) {
            try {
                Cipher c = Cipher.getInstance(transformation);
                c.init(Cipher.DECRYPT_MODE, getPrivateKey2());
                CipherInputStream cipherInputStream = new CipherInputStream(new ByteArrayInputStream(Base64.decode(encryptedData, Base64.DEFAULT)), c);
                BufferedInputStream bis = new BufferedInputStream(cipherInputStream);
                ByteArrayOutputStream outWrite = new ByteArrayOutputStream();
                // Reads one byte at a time until end of stream, collecting the whole plaintext
                // before converting it.
                for (int result = bis.read(); result != -1; result = bis.read()) {
                    byte b = (byte) result;
                    outWrite.write(b);
                }
                // Decoded as UTF-8 to mirror the UTF-8 bytes written by encrypt.
                decodedString = outWrite.toString("UTF-8");
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IOException e) {
                KonyApplication.getLogger().log(2, logTag, Log.getStackTraceString(e));
            }
        }
        return decodedString;
    }

    /**
     * Looked up through getOrCreateUuid, so the first call creates and saves the alias.
     */
    public static String getPrivateKeyAlias() {
        return getOrCreateUuid(privateKeyAlias);
    }

    /*
     * Get or create a random UUID, stored obfuscated in the keychain preferences under the given key.
     */
    public static String getOrCreateUuid(String SharedPreferencesKey) {
        // The stored form is Base64 of bytes passed through KonyJSVM.parseData, never the raw UUID
        // text.
        String value = getPreferences().getString(SharedPreferencesKey, null);
        //Key does not exist
        if (value == null) {
            SharedPreferences.Editor editor = getPreferences().edit();
            try {
                String newValue = UUID.randomUUID().toString();
                byte[] newValueBytes = newValue.getBytes("UTF-8");
                // Mode 1 is applied before storing; the read path below applies mode 0 to recover
                // the original bytes.
                byte[] obfuscatedBytes = KonyJSVM.parseData(newValueBytes, 1, 2);
                String textValue = Base64.encodeToString(obfuscatedBytes, Base64.DEFAULT);
                editor.putString(SharedPreferencesKey, textValue);
                editor.commit();
                // Returns the plain UUID directly so the first call skips decoding what it just
                // wrote.
                return newValue;
            } catch (UnsupportedEncodingException e) {
                KonyApplication.getLogger().log(2, logTag, Log.getStackTraceString(e));
            }
        }
        // Reached when the key already existed; the stored Base64 text is decoded and passed back
        // through parseData.
        byte[] encodedIdentfier = Base64.decode(getPreferences().getString(SharedPreferencesKey, null), Base64.DEFAULT);
        byte[] identifierBytes = KonyJSVM.parseData(encodedIdentfier, 0, 2);
        String returnValue = null;
        try {
            returnValue = new String(identifierBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            KonyApplication.getLogger().log(2, logTag, Log.getStackTraceString(e));
        }
        return returnValue;
    }

    /*
     * Get keychain SharedPreferences instance.
     */
    public static SharedPreferences getPreferences() {
        if (preferences == null) {
            // The file name is the decimal hashCode of the package name plus a fixed suffix, so it
            // is stable for a given package; a negative hash gives a name starting with "-".
            String SHARED_PREFS_FILE = KonyMain.getAppContext().getPackageName() + "KonyKeychain";
            int prefsId = SHARED_PREFS_FILE.hashCode();
            preferences = KonyMain.getAppContext().getSharedPreferences("" + prefsId, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /*
     * Get the public key from the keystore
     */
    public static PublicKey getPublicKey2() {
        if (publicKey == null) {
            KeyStore.PrivateKeyEntry entry = getKeyEntry();
            // The public key comes from the entry's certificate, so it shares the same lazy
            // generation as the private key.
            Certificate certificate = entry.getCertificate();
            publicKey = certificate.getPublicKey();
        }
        return publicKey;
    }

    /*
     * Retrieves a LuaTable with secure data from Shared Preferences. Data is accessed via two fields:
     * 'identifier' and 'securedata'
     */
    public static LuaTable getSecureTable(String identifier) {
        LuaTable secureTable = new LuaTable();
        // decrypt returns null for a missing entry or any decryption failure, and in both cases an
        // empty table is returned.
        String securedata = decrypt(getPreferences().getString(identifier, null));
        if (securedata != null) {
            // Both fields are set together, so callers can test either one to tell found from not
            // found.
            secureTable.setTable(KeyChainManager.identifier, identifier);
            secureTable.setTable(KeyChainManager.secureDataKey, securedata);
        }
        return secureTable;
    }
}
