/*
 * Lists two 360 video layouts with string values; MRSSModel defaults to MONOSCOPIC.
 */
package com.renrovo.divacorelib.lists

public enum class Mode360(val value: String) {
    UP_DOWN("UPDOWN360"),

    MONOSCOPIC("MONOSCOPIC360")
}
