package app.support

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

/**
 * The key of the stored user data. The key (Base64) and the cipher (a javax.crypto transformation)
 * come from settings that are empty by default.
 */
class UserDataCrypto {
    class Key(@JvmField val transformation: String, @JvmField val bytes: ByteArray)

    companion object {
        const val KEY_SETTING = "dralalio.launcher.key.USER_DATA_KEY"
        const val CIPHER_SETTING = "dralalio.launcher.key.USER_DATA_CIPHER"

        @JvmField
        val INSTANCE = UserDataCrypto()

        /** The key that the settings give, or null when one is not set. */
        @JvmStatic
        fun deriveKey(context: Context, preferences: SharedPreferences): Key? {
            val key = preferences.getString(KEY_SETTING, null).orEmpty()
            val cipher = preferences.getString(CIPHER_SETTING, null).orEmpty()
            if (key.isEmpty() || cipher.isEmpty()) return null
            return Key(cipher, Base64.decode(key, Base64.DEFAULT))
        }
    }
}
