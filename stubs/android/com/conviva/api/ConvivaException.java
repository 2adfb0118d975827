// Stand-in for the Conviva SDK (com.conviva): not served here. An analytics service that accepts events and drops
// them (nothing leaves the device). Only the members the player SDK's Conviva plugin calls, written from its callers.
package com.conviva.api;

/** Raised by the SDK on misuse; the stand-in has nothing to report, so none is thrown. */
public class ConvivaException extends Exception {
    public ConvivaException(String message) {
        super(message);
    }
}
