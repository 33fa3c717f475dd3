/*
 * Keeps strings encrypted under AesKeyStore in the private "secure_storage" preferences, which are
 * fetched through Koin's global context on each access.
 */
package util

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.context.GlobalContext

/**
 * Values kept encrypted with the key of [AesKeyStore] (each stored as "iv:cipher text").
 */
object SecureStorage {
    private val prefs: SharedPreferences
        get() = GlobalContext.get().get<Context>().getSharedPreferences("secure_storage", Context.MODE_PRIVATE)

    fun put(key: String, value: String) {
        // A null from encrypt makes the call store nothing.
        val (data, iv) = AesKeyStore.encrypt(value) ?: return
        prefs.edit().putString(key, "$iv:$data").apply()
    }

    /**
     * Splitting "iv:data" gives [iv, data], so it[1] is the cipher text and it[0] the IV; a
     * missing key gives null.
     */
    fun get(key: String): String? =
        prefs.getString(key, null)?.split(':')?.let { AesKeyStore.decrypt(it[1], it[0]) }

    fun keys(): Iterable<String> = prefs.all.keys.toList()

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }
}
