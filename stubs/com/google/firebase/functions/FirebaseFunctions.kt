// Stand-in for Firebase Functions (com.google.firebase.functions), which no registry here serves:
// a callable function is POSTed as {"data": ...} in JSON to <origin>/<name>, and the "result" of
// the answer is handed back. The origin is the JVM system property cyranex.functions.origin.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

class FirebaseFunctions private constructor() {

    fun getHttpsCallable(name: String) = HttpsCallableReference(name)

    companion object {
        const val ORIGIN_PROPERTY = "cyranex.functions.origin"

        private val instance = FirebaseFunctions()

        @JvmStatic
        fun getInstance(): FirebaseFunctions = instance
    }
}

class HttpsCallableReference internal constructor(private val name: String) {

    private var timeoutMillis = TimeUnit.SECONDS.toMillis(70)

    fun setTimeout(timeout: Long, units: TimeUnit) {
        timeoutMillis = units.toMillis(timeout)
    }

    /**
     * Runs on a background thread; the task fails when the origin is not set, the server cannot be
     * reached, or the answer is not 200 with a "result".
     */
    fun call(data: Any?): Task<HttpsCallableResult> {
        val completion = TaskCompletionSource<HttpsCallableResult>()
        executor.execute {
            try {
                completion.setResult(HttpsCallableResult(post(data)))
            } catch (exception: Exception) {
                completion.setException(exception)
            }
        }
        return completion.task
    }

    private fun post(data: Any?): Any? {
        val origin = System.getProperty(FirebaseFunctions.ORIGIN_PROPERTY)
            ?: throw FirebaseException("Callable function $name: the system property ${FirebaseFunctions.ORIGIN_PROPERTY} is not set")
        val connection = URL("${origin.trimEnd('/')}/$name").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = timeoutMillis.toInt()
            connection.readTimeout = timeoutMillis.toInt()
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            FirebaseAuth.getInstance().currentUser?.let {
                connection.setRequestProperty("Authorization", "Bearer ${it.idToken}")
            }
            val body = JSONObject().put("data", JSONObject.wrap(data) ?: JSONObject.NULL).toString()
            connection.outputStream.use { it.write(body.toByteArray()) }
            val status = connection.responseCode
            val stream = if (status in 200..299) connection.inputStream else connection.errorStream
            val answer = stream?.bufferedReader()?.use { it.readText() }.orEmpty()
            val json = runCatching { JSONObject(answer) }.getOrNull()
            if (status != HttpURLConnection.HTTP_OK || json == null || !json.has("result")) {
                val error = json?.optJSONObject("error")
                // The real client fails a call with a FirebaseFunctionsException that carries an
                // error code and details. Here every failure, whether a missing origin, an HTTP
                // error or an answer without "result", is a plain FirebaseException, and the
                // server's status travels only inside the message text.
                throw FirebaseException(
                    "Callable function $name failed with HTTP $status" +
                        (error?.let { " ${it.optString("status")}: ${it.optString("message")}" } ?: ": $answer")
                )
            }
            return fromJson(json.get("result"))
        } finally {
            connection.disconnect()
        }
    }

    private fun fromJson(value: Any?): Any? = when (value) {
        JSONObject.NULL -> null
        is JSONObject -> value.keys().asSequence().associateWith { fromJson(value.get(it)) }
        is JSONArray -> (0 until value.length()).map { fromJson(value.get(it)) }
        else -> value
    }

    private companion object {
        val executor = Executors.newCachedThreadPool { runnable -> Thread(runnable, "callable-functions").apply { isDaemon = true } }
    }
}

class HttpsCallableResult internal constructor(val data: Any?)
