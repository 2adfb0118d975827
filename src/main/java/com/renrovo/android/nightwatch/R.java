package com.renrovo.android.nightwatch;

/** stub
 * as no actual resources are present here */
public final class R {

    private R() {
    }
}
