package axis.android.sdk.client.config.sharedpreferences

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import axis.android.sdk.common.log.AxisLogger

/**
 * Builds the encrypted preferences file in two steps: a Keystore master key, then the file
 * encrypted with it.
 */
object EncryptedSharedPreferencesHelper {
    private val tag = EncryptedSharedPreferencesHelper::class.simpleName

    private const val SHARED_PREFERENCES_FILE_NAME = "main_shared-preferences_file"

    /**
     * Create a master key for encrypting and decrypting data.
     * The master key is stored in the Android KeyStore so the cryptographic keys remain
     * inside the secure environment of the Android device.
     *
     * @param context Callers context used to get application instance.
     * @return Master key of type MasterKey which represents an AES key in the Android Keystore
     * @throws IllegalStateException if master key couldn't be created.
     * */
    private fun createMasterKey(context: Context): MasterKey {
        // Sets up an AES-256 GCM key without padding for encryption and decryption. Its alias must
        // match the alias passed to MasterKey.Builder below.
        val parameterSpec = KeyGenParameterSpec.Builder(
            MasterKey.DEFAULT_MASTER_KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()

        return try {
            val masterKeyBuilder = MasterKey
                .Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                .setKeyGenParameterSpec(parameterSpec)
            masterKeyBuilder.build()
        } catch (e: Exception) {
            val errorMessage = "Failed to create master key, exception: $e"
            AxisLogger.instance().e(tag, errorMessage)
            throw IllegalStateException(errorMessage)
        }
    }

    /**
     * To create an encrypted shared preferences instance, we need:
     * - shared preference file names
     * - master key identifying the master key
     * - the key encryption scheme
     * - the content value encryption scheme
     * */
    fun createEncryptedSharedPreferences(context: Context): EncryptedSharedPreferences {
        // Runs outside the try below, so a master key failure keeps its own message.
        val masterKey = createMasterKey(context)

        return try {
            // SIV encrypts key names deterministically, so the same name always maps to the same
            // stored entry. Values use GCM. create returns SharedPreferences, which is why it is
            // cast.
            EncryptedSharedPreferences.create(
                context,
                SHARED_PREFERENCES_FILE_NAME,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            ) as EncryptedSharedPreferences
        } catch (e: Exception) {
            val errorMessage = "Failed to create EncryptedSharedPreferences instance, exception: $e"
            AxisLogger.instance().e(tag, errorMessage)
            throw IllegalStateException(errorMessage)
        }
    }
}
