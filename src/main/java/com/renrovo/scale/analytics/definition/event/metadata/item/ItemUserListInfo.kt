/*
 * Holds a user list's id and size, both required to construct yet nullable.
 */
package com.renrovo.scale.analytics.definition.event.metadata.item

data class ItemUserListInfo(
        var id: String?,
        var size: Int?
)
