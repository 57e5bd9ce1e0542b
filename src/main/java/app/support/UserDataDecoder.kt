package app.support

import android.util.Base64
import dralalio.launcher.niagarald.UserData
import dralalio.launcher.util.exception.DecException
import org.json.JSONException
import org.json.JSONObject
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object UserDataDecoder {
    /** Deciphers the Base64 [text] with [key] and reads the user data of its JSON ("st": the session token). */
    @JvmStatic
    fun decode(text: String, key: UserDataCrypto.Key?): UserData {
        key ?: throw DecException("No user data key set", null)
        try {
            val cipher = Cipher.getInstance(key.transformation)
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.bytes, key.transformation.substringBefore('/')))
            val json = JSONObject(String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), Charsets.UTF_8))
            return UserData(if (json.has("st")) json.getString("st") else null)
        } catch (e: GeneralSecurityException) {
            throw DecException("Cannot decipher the user data", e)
        } catch (e: IllegalArgumentException) {
            throw DecException("Cannot decipher the user data", e)
        } catch (e: JSONException) {
            throw DecException("Cannot read the user data", e)
        }
    }
}
