package com.pelberix.mtclient.sdk.storage

/**
 * A string key-value store that persists its values.
 */
interface Store {
    fun getItem(key: String): String?
    fun setItem(key: String, value: String)
}
