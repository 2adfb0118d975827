/*
 * Reports a fixed dash as the ad resource of an IMA ad adapter.
 */
package com.renrovo.divayouboraplugin.extensions

import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.npaw.ima.ImaAdapter

open class YouboraImaAdapter(loader: AdsLoader? = null) : ImaAdapter(loader) {

    override fun getResource(): String {
        return "-"
    }
}
