/*
 * A reusable function object that does nothing when invoked.
 */
package com.renrovo.divamobilelib

private object NoOpAction : () -> Unit {
    override fun invoke() { /* noop */ }
}
