package com.netflix.mediaclient.d

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.netflix.mediaclient.service.configuration.esn.AuthFailureError
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The device's secure store of settings: each value is kept in private preferences under its key,
 * sealed with AES-GCM under a key made from the device's ESN, so it reads back only with the ESN it
 * was written with. valueOf(...) opens it, NetworkError() hands it out.
 */
object ParseError {
    private var store: Store? = null

    @Synchronized
    fun valueOf(context: Context, esnProvider: AuthFailureError) {
        store = Store(context.getSharedPreferences("nf_secure_store", Context.MODE_PRIVATE), esnProvider)
    }

    /** The store that valueOf(...) opened. */
    @Synchronized
    fun NetworkError(): Store = store ?: throw IllegalStateException("secure store not opened")

    class Store internal constructor(private val prefs: SharedPreferences, private val esnProvider: AuthFailureError) {
        /** Keeps the value under the key. */
        fun NetworkError(key: String, value: String) {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, key(), GCMParameterSpec(128, ByteArray(IV_LENGTH).also { SecureRandom().nextBytes(it) }))
            val sealed = cipher.iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8))
            prefs.edit().putString(key, Base64.encodeToString(sealed, Base64.NO_WRAP)).apply()
        }

        /** The value kept under the key, or null when there is none. */
        fun NetworkError(key: String): String? {
            val sealed = Base64.decode(prefs.getString(key, null) ?: return null, Base64.NO_WRAP)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, key(), GCMParameterSpec(128, sealed, 0, IV_LENGTH))
            return String(cipher.doFinal(sealed, IV_LENGTH, sealed.size - IV_LENGTH), Charsets.UTF_8)
        }

        private fun key(): SecretKeySpec {
            val esn = esnProvider.getEsn() ?: throw IllegalStateException("no ESN yet")
            return SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(esn.toByteArray(Charsets.UTF_8)), "AES")
        }
    }

    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val IV_LENGTH = 12
}
