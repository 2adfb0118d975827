package com.renrovo.divacorelib.entitlement

data class EntitlementConfiguration(
    /*
    * The number of milliseconds between two heartbeat calls,
    * you can set to -1 to disable the call
    */
    var heartBeatInterval: Long = -1
) {

    /**
     * Zero and any negative interval count as disabled, not only -1.
     */
    fun heartBeatEnabled(): Boolean {
        return heartBeatInterval > 0;
    }
}
