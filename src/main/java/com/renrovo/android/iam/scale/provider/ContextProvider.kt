/*
 * Supplies an Android Context through a single read-only property.
 */
package com.renrovo.android.iam.scale.provider

import android.content.Context

interface ContextProvider {
    val context: Context
}
