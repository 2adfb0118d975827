// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3): not served here. An ad service that loads no
// ads: every ad or stream request ends in an AdErrorEvent, so callers go on with their content. Only the members the
// player SDK calls, written from its callers.
package com.google.ads.interactivemedia.v3.api;

/** Why a request gave no ads; the message says so. */
public class AdError extends Exception {
    public AdError(String message) {
        super(message);
    }

    /** Here always that no ad could be had. */
    public AdErrorCode getErrorCode() {
        return AdErrorCode.NO_AD;
    }

    /** The kind of error, with its number. */
    public enum AdErrorCode {
        NO_AD(0);

        private final int errorNumber;

        AdErrorCode(int errorNumber) {
            this.errorNumber = errorNumber;
        }

        public int getErrorNumber() {
            return errorNumber;
        }
    }
}
