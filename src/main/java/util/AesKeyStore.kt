/*
 * Keeps one AES-256 key in the Android Keystore under a fixed alias, and uses it to encrypt and
 * decrypt strings with AES/CBC/PKCS7. encrypt returns the Base64 cipher text paired with the
 * Base64 IV, and decrypt needs both back. Each public call reloads the keystore and runs ensureKey
 * first, so a missing key is created on demand. When the key is permanently invalidated or its
 * parameters are rejected, handleKeyError removes every SecureStorage entry and the key entry, so
 * the next call starts with a fresh key. Text encrypted before that point cannot be decrypted
 * afterwards.
 */
package util

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64
import logging.logError
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

object AesKeyStore {
    private const val KEYSTORE_NAME = "AndroidKeyStore"
    private const val ALGORITHM = KeyProperties.KEY_ALGORITHM_AES

    private const val DOMAIN = "com.garvemex.fismobile"
    private const val KEY = "aes_keys"
    /**
     * The alias is built from both constants, so changing either one makes the stored key
     * unreachable and a new key is generated.
     */
    private const val ALIAS = "${KEY}_$DOMAIN"
    private const val TRANSFORMATION = KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7

    private val keyStore: KeyStore = KeyStore.getInstance(KEYSTORE_NAME)

    /**
     * A failure here is only logged. Each public method loads the keystore again, so the object
     * stays usable.
     */
    init {
        try {
            keyStore.load(null)
            ensureKey()
        } catch (e: Exception) {
            logError(this, "keystore error")
        }
    }

    fun decrypt(encryptedString: String, iv: String?): String? {
        try {
            keyStore.load(null)
            ensureKey()

            val secretKey = keyStore.getKey(ALIAS, null) as SecretKey
            val cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7)
            // The IV must be the second value returned by encrypt for this same cipher text, or
            // decryption fails or yields wrong bytes.
            val ivSpec = IvParameterSpec(Base64.decode(iv, Base64.NO_WRAP))

            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)
            val decodedBytes = Base64.decode(encryptedString, Base64.NO_WRAP)
            val algorithmData = cipher.doFinal(decodedBytes)
            // encrypt also uses the default charset, so the bytes round-trip only while both sides
            // run with the same default.
            val encoding = Charset.defaultCharset()
            return String(algorithmData, encoding)
        } catch (e: Exception) {
            // The purge runs before logging, so an invalidated key is removed even though this
            // call returns null.
            handleKeyError(e)
            logError(this, "Error while decryption")
        }
        return null
    }

    /** Encrypts [plainString] with the same key; returns the Base64 cipher text and IV, or null on failure. */
    fun encrypt(plainString: String): Pair<String, String>? {
        try {
            keyStore.load(null)
            ensureKey()
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // No IV is passed, so the provider picks one. It is read back from cipher.iv and
            // returned as the second element of the pair.
            cipher.init(Cipher.ENCRYPT_MODE, keyStore.getKey(ALIAS, null) as SecretKey)
            val encrypted = cipher.doFinal(plainString.toByteArray(Charset.defaultCharset()))
            return Base64.encodeToString(encrypted, Base64.NO_WRAP) to Base64.encodeToString(cipher.iv, Base64.NO_WRAP)
        } catch (e: Exception) {
            handleKeyError(e)
            logError(this, "Error while encryption")
        }
        return null
    }

    private fun ensureKey() {
        keyStore.run {
            // A key is generated only when the alias has no entry. Its spec allows only CBC with
            // PKCS7 padding, which matches TRANSFORMATION.
            if (getKey(ALIAS, null) == null) {
                val builder = KeyGenParameterSpec.Builder(
                    ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                val keyGenerator = KeyGenerator.getInstance(ALGORITHM, KEYSTORE_NAME)

                val spec = builder.setKeySize(256)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build()
                keyGenerator.init(spec)
                keyGenerator.generateKey()
            }
        }
    }

    private fun handleKeyError(e: Exception) {
        // Only these two exception types trigger the purge. Any other failure leaves the key and
        // the stored values in place.
        if (e is KeyPermanentlyInvalidatedException || e is InvalidAlgorithmParameterException) {
            try {
                SecureStorage.keys().forEach {
                    SecureStorage.remove(it)
                }
                keyStore?.deleteEntry(ALIAS)
            } catch (e: Exception) {
                logError(this, "keystore error")
            }
        }
    }
}
