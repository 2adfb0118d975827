/*
 * Declares two file-private source labels; JvmName names the generated JVM class StatesRequestKt.
 */
@file:JvmName("StatesRequestKt")

package com.pelberix.mtclient.sdk.api.model

private const val PARAM_SOURCE = "android"
private const val SOURCE = "sdk/android"
