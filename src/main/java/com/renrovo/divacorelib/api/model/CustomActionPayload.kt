/*
 * Wraps a CustomActionResponse as the single value of a payload.
 */
package com.renrovo.divacorelib.api.model

class CustomActionPayload(
    val response: CustomActionResponse
)
