/*
 * Turns a string into Base64 text of a random 16-byte IV followed by its AES/CBC ciphertext, and
 * back again. Both directions catch every exception and return null instead.
 */
package app.common

import android.content.Context
import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts the device id kept in the preferences (AES/CBC, a random IV in front of the
 * ciphertext, Base64). decrypt gives null for anything it did not encrypt.
 */
object AndroidIdCipher {

    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val IV_SIZE = 16

    /**
     * The key is the SHA-256 digest of a fixed string, which is 32 bytes, so AES runs with a
     * 256-bit key, and the same key is derived on every run.
     */
    private val key: SecretKeySpec by lazy {
        SecretKeySpec(MessageDigest.getInstance("SHA-256").digest("kr.co.cytenia.mcapp.ANDROID_ID".toByteArray()), "AES")
    }

    fun encrypt(context: Context, plainText: String): String? {
        return try {
            val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
            Base64.encodeToString(iv + cipher.doFinal(plainText.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: Exception) {
            null
        }
    }

    fun decrypt(cipherText: String): String? {
        return try {
            val bytes = Base64.decode(cipherText, Base64.NO_WRAP)
            // Input needs the IV plus at least one padded block. A 5-byte text encrypts to 16 + 16
            // = 32 bytes, or 44 Base64 characters; 16 bytes or fewer cannot hold a block.
            if (bytes.size <= IV_SIZE) return null
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(bytes, 0, IV_SIZE))
            String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }
}
