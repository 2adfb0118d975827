/*
 * Supplies the current access token and a suspending way to refresh it.
 */
package com.renrovo.android.nightwatch.models

interface TokenResolver {
    fun getAccessToken(): String?
    suspend fun refreshToken(): String?
}
