/*
 * Gives a single release hook for types that hold resources.
 */
package com.renrovo.divamobilelib.events

interface Disposable { fun dispose() }
