/*
 * Turns an Error response into a DivaException with an empty message, carrying its code and
 * message in ErrorData alongside "Ok" and false.
 */
@file:JvmName("VideoMetadataResponseKt")

package com.renrovo.divacorelib.providers

import com.renrovo.divacorelib.exceptions.DivaException
import com.renrovo.divacorelib.exceptions.ErrorData

internal fun VideoMetadataResponse.Error.toDivaException(): DivaException {
    return DivaException("", ErrorData(this.code, this.message, "Ok", false))
}
