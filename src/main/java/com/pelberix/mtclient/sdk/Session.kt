package com.pelberix.mtclient.sdk

private const val SDK_SERVED = "sdk/served"
private const val KEEP_ALIVE_EVENT_TYPE = "sdk/ka"
private const val TRACK_EVENT_RESERVED_CATEGORY = "sdk"
private const val DELTA: Int = 1

private const val STAGGER_VALUE = 3
private const val KEEP_ALIVE_INTERVAL_MINUTES = 13L
/**
 * 9000000 ms is 150 minutes.
 */
private const val KEEP_ALIVE_MAX_TIME_MILLIS = 9000000

private const val AUTO_UPDATE_DELAY_MSEC = 1L
private const val POLL_INTERVAL_MINUTES = 20L // the polling interval

/**
 * The limit counts characters, not bytes.
 */
private const val PAYLOAD_SIZE_LIMIT_CHARACTERS = 1024
private const val SERVED_PERIOD_THROTTLE_MSEC = 1000L
private const val STREAM_CONNECT_DELAY_MSEC = 10L
private const val USER_ID_MAX_CHARS = 200
