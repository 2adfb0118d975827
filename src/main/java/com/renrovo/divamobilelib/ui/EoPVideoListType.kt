/*
 * Three kinds of video list, declared as plain constants without behaviour.
 */
package com.renrovo.divamobilelib.ui

enum class EoPVideoListType {
    HIGHLIGHT,
    RECOMMENDED,
    GENERIC
}
