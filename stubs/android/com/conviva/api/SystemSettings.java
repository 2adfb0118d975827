// Stand-in for the Conviva SDK (com.conviva): not served here. An analytics service that accepts events and drops
// them (nothing leaves the device). Only the members the player SDK's Conviva plugin calls, written from its callers.
package com.conviva.api;

/** SDK-wide settings: log level and whether SDK exceptions may escape. */
public class SystemSettings {
    public LogLevel logLevel = LogLevel.NONE;
    public boolean allowUncaughtExceptions = false;

    public enum LogLevel {
        DEBUG,
        NONE
    }
}
