package util

import android.content.Context
import com.garvemex.fismobile.repository.model.InternalCredentials

/** The key the credentials of [login] are kept under. */
fun credentialsKey(login: String?) = "credentials_$login"

object CredentialUtils {
    /** Keeps [credentials] encrypted under [key] (in the app's secure storage). */
    fun save(context: Context, key: String, credentials: InternalCredentials, replace: Boolean) =
        SecureStorage.put(key, credentials.password)
}
