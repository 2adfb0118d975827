package com.renrovo.divacorelib.player

import android.net.Uri
import com.renrovo.diva.exoplayer2.drm.DrmInitData
import com.renrovo.diva.exoplayer2.source.dash.manifest.DashManifest
import com.renrovo.diva.exoplayer2.source.dash.manifest.DashManifestParser
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream

/**
 * DASH manifest parser that reports the license URL of the manifest's content protection (e.g.
 * ms:laurl) to the listener after each parse, so the DRM license can be requested from it.
 */
class DeltaDashManifestParser(private val listener: OnManifestParsedListener) : DashManifestParser() {

    private var licenseUrl: String? = null

    override fun parse(uri: Uri, inputStream: InputStream): DashManifest {
        licenseUrl = null
        val manifest = super.parse(uri, inputStream)
        listener.onManifestParsed(licenseUrl)
        return manifest
    }

    override fun parseContentProtection(xpp: XmlPullParser): android.util.Pair<String, DrmInitData.SchemeData> {
        val contentProtection = super.parseContentProtection(xpp)
        // The first protection naming a license server wins.
        if (licenseUrl.isNullOrEmpty()) {
            contentProtection.second?.licenseServerUrl?.takeIf { it.isNotEmpty() }?.let { licenseUrl = it }
        }
        return contentProtection
    }
}
