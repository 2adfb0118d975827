// Stand-in for the Conviva SDK (com.conviva): not served here. An analytics service that accepts events and drops
// them (nothing leaves the device). Only the members the player SDK's Conviva plugin calls, written from its callers.
package com.conviva.sdk;

/** Values the reporting calls take. */
public final class ConvivaSdkConstants {
    private ConvivaSdkConstants() {
    }

    public enum AdType {
        CLIENT_SIDE,
        SERVER_SIDE
    }

    public enum AdPlayer {
        SEPARATE
    }

    public enum ErrorSeverity {
        FATAL,
        WARNING
    }

    public enum PlayerState {
        BUFFERING,
        PAUSED,
        PLAYING,
        STOPPED,
        UNKNOWN
    }
}
