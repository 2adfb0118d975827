/*
 * Creates Storage backed by shared preferences, with values converted through JSON.
 */
package com.renrovo.android.iam.scale.provider

import android.content.Context
import com.renrovo.android.iam.core.converter.JsonDataConverter
import com.renrovo.android.iam.core.storage.SharedPrefsStorage
import com.renrovo.android.iam.core.storage.Storage

class SimpleStorageProvider {
    companion object {
        /**
         * Each call builds a new SharedPrefsStorage with its own JsonDataConverter, and nothing is
         * cached.
         */
        fun create(context: Context) : Storage {
            return SharedPrefsStorage(context, JsonDataConverter())
        }
    }
}
