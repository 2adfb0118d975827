/*
 * The kinds of menu entry a MenuItem can be, held in its type field.
 */
package com.renrovo.divamobilelib.services

enum class MenuItemType {
    CUSTOM_OVERLAY,
    DATA_OVERLAY,
    MULTISTREAM,
    COMMENTARY_OVERLAY,
    VIDEO_LIST,
    ECOMMERCE,
    PLUGGED,
    EOP,
    HIGHLIGHTS
}
