/*
 * A closed set of IMA ad events, most carrying the related Ad or null, so a when over ADVIMAEvent
 * can cover every case without an else branch.
 */
package com.renrovo.divamobilelib.services

import com.google.ads.interactivemedia.v3.api.Ad

sealed class ADVIMAEvent {
    data class Error(val ad: Ad?) : ADVIMAEvent()

    data class Start(val ad: Ad?) : ADVIMAEvent()
    data class SingleStart(val ad: Ad?) : ADVIMAEvent()
    data class SingleComplete(val ad: Ad?) : ADVIMAEvent()
    data class SingleSkip(val ad: Ad?) : ADVIMAEvent()
    data class SingleClick(val ad: Ad?) : ADVIMAEvent()
    data class Complete(val ad: Ad?) : ADVIMAEvent()
    data class SkipStateChanged(val ad: Ad?) : ADVIMAEvent()

    /**
     * Plain classes rather than data classes, so two instances compare equal only when they are
     * the same object.
     */
    class Tapped : ADVIMAEvent()
    class AllAdsComplete : ADVIMAEvent()

    data class AdBuffering(val ad: Ad?) : ADVIMAEvent()

}
