/*
 * Holds one shared constant, the standard HTTP Authorization header name.
 */
package com.renrovo.android.nightwatch.models

object Constants {
    const val AUTHORIZATION = "Authorization"
}
