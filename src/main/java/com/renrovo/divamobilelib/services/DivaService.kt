/*
 * Services can be disposed, and create() builds an instance only when enabled is non-null.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divamobilelib.utils.DisposableBase

open class DivaService: DisposableBase() {
    companion object {
        fun <T: Any>create(enabled: Any?, instance: () -> T) : T? {
            return if (enabled != null) instance() else null
        }
    }
}
