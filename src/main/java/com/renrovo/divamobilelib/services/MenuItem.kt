/*
 * Describes one menu entry with optional polling, video list and plugin data. Two items count as
 * equal when their ids match ignoring case and their navigationLink strings match exactly,
 * whatever the other fields hold.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divacorelib.models.VideoListClean
import com.renrovo.divamobilelib.plugin.MenuPanelPlugin

data class MenuItem(
        val id: String,
        val title: String,
        val analyticsTag: String,
        val type: MenuItemType,
        val navigationLink: String = "",
        val pollingInterval: Long = 0L,
        val videoList: VideoListClean? = null,
        val plugin: MenuPanelPlugin? = null,
        val needToForce: Boolean = false) {

    override fun equals(other: Any?): Boolean {
        // A null or a different class gives false, so the cast below cannot fail.
        if (javaClass != other?.javaClass)
            return false

        val item = other as MenuItem
        return if (this.navigationLink != item.navigationLink)
            false
        else id.equals(item.id, ignoreCase = true)
    }

    override fun hashCode(): Int {
        // Folding each character's case means ids such as "ITEM" and "item" hash alike, as equals
        // requires.
        var result = id.map { Character.toLowerCase(Character.toUpperCase(it)) }.hashCode()
        result = 31 * result + navigationLink.hashCode()
        return result
    }
}
