/*
 * Creates a WeakRefHolder for use as "by weakRef(value)".
 */
@file:JvmName("WeakRefKt")

package com.renrovo.divamobilelib.utils

import java.lang.ref.WeakReference

fun <T> weakRef(value: T): WeakRefHolder<T> {
    return WeakRefHolder<T>(WeakReference<T>(value))
}
