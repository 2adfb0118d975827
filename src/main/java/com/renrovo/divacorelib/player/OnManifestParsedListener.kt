package com.renrovo.divacorelib.player

/**
 * Told once a DASH manifest has been parsed, with the license URL the manifest names (null when it
 * names none).
 */
interface OnManifestParsedListener {
    fun onManifestParsed(licenseUrl: String?)
}
