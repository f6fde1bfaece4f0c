package com.netflix.nfgsdk.internal.a.d

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.room.RoomDatabase
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import net.sqlcipher.database.SupportFactory

/**
 * Encryption of one of the SDK's databases. Each has a random passphrase, kept in private
 * preferences wrapped by an AES key of the Android keystore under the database's key alias, and is
 * opened through SQLCipher with it.
 */
class NetworkError(context: Context, private val keyAlias: String) {
    private val prefs = context.getSharedPreferences("nf_db_keys", Context.MODE_PRIVATE)

    /**
     * False when a passphrase was stored but can no longer be unwrapped (its key is gone), so the
     * database it opened can't be read any more.
     */
    fun JSONException(): Boolean = prefs.getString(keyAlias, null) == null || unwrap() != null

    /** Makes the builder open the database through SQLCipher, with a new passphrase the first time. */
    fun <T : RoomDatabase> values(builder: RoomDatabase.Builder<T>): RoomDatabase.Builder<T> =
        builder.openHelperFactory(SupportFactory(unwrap() ?: newPassphrase()))

    private fun keyStore() = KeyStore.getInstance(KEYSTORE).apply { load(null) }

    private fun newPassphrase(): ByteArray {
        val passphrase = ByteArray(32).also { SecureRandom().nextBytes(it) }
        val key = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE).run {
            init(KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build())
            generateKey()
        }
        val cipher = Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, key) }
        val wrapped = cipher.iv + cipher.doFinal(passphrase)
        prefs.edit().putString(keyAlias, Base64.encodeToString(wrapped, Base64.NO_WRAP)).apply()
        return passphrase
    }

    private fun unwrap(): ByteArray? {
        val wrapped = Base64.decode(prefs.getString(keyAlias, null) ?: return null, Base64.NO_WRAP)
        return try {
            val key = keyStore().getKey(keyAlias, null) as SecretKey? ?: return null
            Cipher.getInstance(TRANSFORMATION).run {
                init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, wrapped, 0, IV_LENGTH))
                doFinal(wrapped, IV_LENGTH, wrapped.size - IV_LENGTH)
            }
        } catch (e: GeneralSecurityException) {
            null
        }
    }

    private companion object {
        const val KEYSTORE = "AndroidKeyStore"
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_LENGTH = 12
    }
}
