/*
 * Key-value store for typed records: get needs the record's Class to rebuild it and may return
 * null.
 */
package com.renrovo.android.iam.core.storage

/**
 *  Storage Interface
 */
interface Storage {
    fun <T> save(key : String, record: T) : Boolean
    fun exists(key : String) : Boolean
    fun <T> get(key: String, clazz: Class<T>): T?
    fun remove(key : String) : Boolean
    fun getKeys() : Set<String>
    fun getRecords() : Map<String, *>
    fun clear() : Boolean
}
