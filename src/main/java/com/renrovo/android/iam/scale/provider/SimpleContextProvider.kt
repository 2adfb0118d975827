/*
 * Wraps a given Android Context as a ContextProvider with no further logic.
 */
package com.renrovo.android.iam.scale.provider

import android.content.Context

class SimpleContextProvider(override val context: Context) : ContextProvider
