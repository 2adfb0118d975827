/*
 * Converts milliseconds to whole seconds, truncating, so 1999 ms gives 1.
 */
@file:JvmName("TimeAbsoluteKt")

package com.renrovo.divamobilelib.utils

import kotlin.time.DurationUnit
import kotlin.time.toDuration

fun toSec(millis: Long): Long = millis.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds
