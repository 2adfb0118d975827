/*
 * Enumerates three operations, each carrying the short string code held in value.
 */
package com.pelberix.mtclient.sdk.api.model

enum class Operation(val value: String) {
    ANONYMIZE("an"),
    IDENTIFY("id"),
    REFRESH("rf")
}
