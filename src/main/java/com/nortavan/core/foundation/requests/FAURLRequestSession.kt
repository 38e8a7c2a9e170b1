package com.nortavan.core.foundation.requests

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.http.RequestSessionHolder
import com.nortavan.app.R
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig

/**
 * The app's request session: one HTTP client and the content backend's base URL, a setting of the
 * app (string resource content_base_url). Create it from the Application and register it with the
 * lifecycle; requests fail with IllegalAccessError until it exists.
 */
class FAURLRequestSession private constructor(val baseUrl: String, val client: HttpClient) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        if (RequestSessionHolder.instance === this) RequestSessionHolder.instance = null
        client.close()
    }

    companion object {
        fun create(context: Context): FAURLRequestSession =
            create(context.getString(R.string.content_base_url))

        /**
         * Non-2xx responses throw (expectSuccess), so mapError sees them. A request that has not ended
         * within 10 s throws HttpRequestTimeoutException (RequestExecutor's Timeout); that timeout
         * alone bounds it, as OkHttp's own connect and read timeouts would end it in other exceptions.
         */
        fun create(baseUrl: String): FAURLRequestSession =
            FAURLRequestSession(baseUrl, HttpClient(OkHttp) {
                expectSuccess = true
                install(HttpTimeout) {
                    requestTimeoutMillis = 10_000
                    connectTimeoutMillis = HttpTimeoutConfig.INFINITE_TIMEOUT_MS
                    socketTimeoutMillis = HttpTimeoutConfig.INFINITE_TIMEOUT_MS
                }
            }).also {
                RequestSessionHolder.instance = it
            }
    }
}
