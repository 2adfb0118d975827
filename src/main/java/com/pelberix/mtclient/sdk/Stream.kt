package com.pelberix.mtclient.sdk

import com.jakewharton.rxrelay2.PublishRelay
import com.pelberix.mtclient.sdk.logs.Xylo
import com.pelberix.mtclient.sdk.networking.UserAgentInterceptor
import io.reactivex.disposables.CompositeDisposable
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.logging.HttpLoggingInterceptor

// WebSocket connection intentionally disconnected by the client.
private const val NORMAL_CLOSURE_STATUS = 1000

// Rate to ping the server with
private const val PING_RATE_MILLIS = 58000L

// How many attempts before deciding to increase wait time between attempts
private const val MIN_RETRIES = 3

// How long one second is, in milliseconds
private const val SHORT_RETRY_WAIT_MILLIS = 1000L

// How long 4 minutes is, in milliseconds
private const val LONG_RETRY_WAIT_MILLIS = 240000L

/*************************************************************************************

    Maintains a websocket connection [ws] with [streamUrl].

**************************************************************************************/
internal class Stream(val config: Config) {

    // public interface
    var active = false
    val onMessage = PublishRelay.create<Message>()
    val onStatus = PublishRelay.create<String>() //todo: change to enum

    /**
     * Consecutive failed connections. Reset on open or on a disconnect that cancels retries.
     */
    private var attempts = 0
    private var client: OkHttpClient? = null
    private var ws: WebSocket? = null
    private var pingId = CustomTimer()
    private var retryId = CustomTimer()
    private val tag = TAG()
    private val disposables = CompositeDisposable()
    private val httpLoggingInterceptor = HttpLoggingInterceptor { message -> Xylo.i(tag, message) }
        .apply { level = HttpLoggingInterceptor.Level.BASIC }

    //region Init

    /**
     * To avoid building the URL multiple times (i.e. on every reconnection), only build it
     * once and rebuild only when configuration changes
     */
    private var streamUrl: String = buildStreamUrl()

    /**
     * Listen for config changes to rebuild the URL or disconnect when auto-update is off
     */
    init {
        with(RxUtils) {
            configChange.subAndLogError(::onConfigChange).addTo(disposables)
        }
    }

    private fun buildStreamUrl() = config.serviceUrl
        .replace("https", "wss")
        .replace("client", "stream") + "/ws/stream?k=${config.apiKey}"

    private fun onConfigChange(change: ConfigChange) {
        when (change.state) {
            ConfigChange.State.URL -> {
                buildStreamUrl().also { url ->
                    if (streamUrl != url) {
                        // only reconnect when the URL actually changed
                        streamUrl = url
                        // This only acts on a live socket. Otherwise the new URL is picked up by
                        // the next connect().
                        reconnect(true)
                    }
                }
            }
            else -> {
                // Any non-URL change with auto-update off drops the socket and any pending retry.
                if (!config.autoUpdate) {
                    disconnect(true, "Session auto-update is now disabled. Analytics only: ${config.analyticsOnly}, session lock: ${config.sessionLock}, has listeners: ${config.hasListeners}")
                }
            }
        }
    }

    //endregion

    //region Private interface: Publicly private

    // ping to keep the connection alive
    internal fun ping() {
        // The cancel is followed by send(), which reschedules the ping, so pings repeat every 58 s
        // while active.
        pingId.cancelIfAvailable()
        send(Message("p", Body()))
    }

    internal fun reconnect(cancelPendingRetries: Boolean) {
        // After an explicit disconnect ws is null, so a late retry timer does nothing here.
        if (ws != null) // only reconnect an existing connection
        {
            disconnect(cancelPendingRetries, "Reconnecting")
            // connect() only proceeds when ws is null, so disconnect() must run first.
            connect()
        }
    }

    //endregion

    //region Private: Implementation details

    private fun send(msg: Message) {
        // Messages are dropped, not queued, before onOpen and after close or failure.
        if (active) {
            Xylo.i(tag, "Sending message: $msg")
            pingId.cancelIfAvailable()
            ws?.send(JsonUtils.serializeToJson(msg))
            // Each sent message restarts the 58 s ping countdown. A cancelled timer is swapped for
            // a fresh one before scheduling.
            pingId = setTimeout(pingId)
            pingId.schedule(object: TimerTask() {
                override fun run() = this@Stream.ping()
            }, PING_RATE_MILLIS)
        }
    }

    //endregion

    //region Public interface

    // establish a websocket connection
    fun connect() {
        // if we already have a websocket alive or can't auto update, don't connect
        if (ws == null && config.autoUpdate) {
            Xylo.i(tag, "Connecting")
            retryId.cancelIfAvailable()
            pingId.cancelIfAvailable()

            // Stays false until onOpen, so send() ignores messages while connecting.
            active = false

            // A new client per connection. disconnect() shuts it down.
            client = OkHttpClient().newBuilder().addInterceptor(UserAgentInterceptor()).apply { if(Xylo.enabled) addInterceptor(httpLoggingInterceptor) }.build()

            val request = Request.Builder().url(streamUrl).build()

            val listener = object : WebSocketListener() {

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    Xylo.i(tag, "Websocket closed. Reason: $reason")
                    if (webSocket !== ws) return
                    active = false
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    Xylo.i(tag, "Websocket is closing. Reason: $reason")
                    if (webSocket !== ws) return
                    // A close does not schedule a reconnection; only onFailure does.
                    retryId.cancelIfAvailable()
                    pingId.cancelIfAvailable()
                    active = false
                    onStatus.accept("Closing")
                }

                // Connection failed: count the attempt and schedule a reconnection
                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    val errorMsg = t.message ?: "Unknown"
                    Xylo.e(tag, "Websocket connection failed. Reason: $errorMsg")
                    if (webSocket !== ws) return
                    active = false
                    pingId.cancelIfAvailable()

                    // wait longer once more than MIN_RETRIES attempts have failed
                    attempts++
                    val waitFor = if (attempts > MIN_RETRIES) LONG_RETRY_WAIT_MILLIS else SHORT_RETRY_WAIT_MILLIS
                    retryId = setTimeout(retryId)
                    retryId.schedule(object : TimerTask() {
                        override fun run() {
                        Xylo.i(
                            tag,
                            "Websocket reconnection attempt: ${attempts} with ${TimeUnit.MILLISECONDS.toSeconds(waitFor)} seconds delay"
                        )
                        // Passing false keeps the attempt count, so the longer wait persists. ws
                        // is still set after a failure, so reconnect proceeds.
                        reconnect(false)
                        }
                    }, waitFor)
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    val msg = JsonUtils.deserializeFromJson(text, Message::class.java)

                    Xylo.i(tag, "Websocket incoming message: $msg")
                    // Null means the text could not be deserialized.
                    if (msg != null) {
                        onMessage.accept(msg)
                    } else {
                        Xylo.w(tag, "Discarding incoming message. Error deserializing. Message: $text")
                    }
                }

                override fun onOpen(webSocket: WebSocket, response: Response) {
                    Xylo.i(tag, "Websocket open")
                    retryId.cancelIfAvailable()
                    active = true
                    attempts = 0
                    onStatus.accept("open")
                    // The first ping starts the keep-alive loop.
                    ping() // start the ping loop
                }
            }
            ws = client?.newWebSocket(request, listener)
        }
    }

    // explicit disconnection
    fun disconnect(cancelPendingRetries: Boolean, reason: String) {
        Xylo.i(tag, "Disconnecting")
        active = false
        pingId.cancelIfAvailable()
        if (cancelPendingRetries) {
            retryId.cancelIfAvailable()
            attempts = 0
        }
        // Close the socket before shutting down the client that owns it. Clearing ws re-enables
        // connect().
        ws?.close(NORMAL_CLOSURE_STATUS, reason)
        ws = null
        client?.apply {
            // Releases the discarded client's threads and pooled connections.
            dispatcher.executorService.shutdown()
            connectionPool.evictAll()
        }
        client = null
    }

    //endregion

}
