/*
 * Converts bytes to and from Base64 text using Android's DEFAULT flags.
 */
package com.renrovo.android.iam.core.common

import android.util.Base64

class DataEncoder {
    fun encode(data: ByteArray): String = Base64.encodeToString(data, Base64.DEFAULT)
    fun decode(data: String): ByteArray = Base64.decode(data, Base64.DEFAULT)
}
