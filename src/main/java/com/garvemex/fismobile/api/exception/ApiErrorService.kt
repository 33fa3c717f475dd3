/*
 * Maps every failure of a call to the one ApiException type at a single point in the OkHttp chain.
 * A request that throws is matched by its exception class to one of the four constructor messages,
 * with code 0. An answer outside 2xx is thrown with its status, and any other answer is returned
 * unchanged.
 */
package com.garvemex.fismobile.api.exception

import com.garvemex.fismobile.api.util.MOSHI
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Turns failed calls into [ApiException]s: an error answer gives the server's message (the "message" of its
 * JSON body) and a transport failure the text given for its kind.
 */
class ApiErrorService(
    private val messageSocketTimeoutException: String,
    private val messageSSLHandshakeException: String,
    private val messageJsonError: String,
    private val messageConnectionException: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Catch order matters: the specific classes come before IOException, which would otherwise
        // absorb them.
        val response = try {
            chain.proceed(chain.request())
        } catch (e: SocketTimeoutException) {
            throw ApiException(messageSocketTimeoutException, cause = e)
        } catch (e: SSLHandshakeException) {
            throw ApiException(messageSSLHandshakeException, cause = e)
        } catch (e: ConnectException) {
            throw ApiException(messageConnectionException, cause = e)
        } catch (e: JsonDataException) {
            throw ApiException(messageJsonError, cause = e)
        } catch (e: JsonEncodingException) {
            throw ApiException(messageJsonError, cause = e)
        } catch (e: ApiException) {
            // ApiException is itself an IOException, so it is rethrown unchanged here before the
            // IOException branch could rewrap it.
            throw e
        } catch (e: IOException) {
            throw ApiException(messageConnectionException, cause = e)
        }
        if (!response.isSuccessful) {
            val body = response.body?.string().orEmpty()
            val message = try {
                (MOSHI.adapter(Map::class.java).fromJson(body))?.get("message") as? String
            } catch (e: IOException) {
                null
            }
            // For example, a 404 with body {"message":"Not found"} throws ApiException("Not
            // found", 404); a malformed or message-less body falls back to the HTTP reason phrase.
            throw ApiException(message ?: response.message, response.code)
        }
        return response
    }
}
