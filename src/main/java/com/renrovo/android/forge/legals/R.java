package com.renrovo.android.forge.legals;

/** stub
 * as no actual resources are present here */
public final class R {

    private R() {
    }
}
