/*
 * Camera display states; value is the suffix used in image keys.
 */
package com.renrovo.divamobilelib.models

enum class PitchViewState(val value: String) {
    active("Active"),
    inactive("Inactive"),
    selected("Select")
}
