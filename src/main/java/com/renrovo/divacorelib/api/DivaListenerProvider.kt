/*
 * Holds an optional, replaceable listener; null means no listener is set.
 */
package com.renrovo.divacorelib.api

class DivaListenerProvider
{
    var divaListener: DivaListener? = null
}
