package com.renrovo.divacorelib.player

import com.renrovo.diva.exoplayer2.drm.ExoMediaDrm
import com.renrovo.diva.exoplayer2.drm.HttpMediaDrmCallback
import com.renrovo.diva.exoplayer2.drm.MediaDrmCallback
import com.renrovo.diva.exoplayer2.upstream.DataSource
import java.util.UUID

/**
 * License requests over HTTP. A null license URL uses the URL the key request carries (the one
 * from the manifest).
 */
class DivaHttpMediaDrmCallback(licenseUrl: String?, dataSourceFactory: DataSource.Factory) : MediaDrmCallback {

    private val callback = HttpMediaDrmCallback(licenseUrl, dataSourceFactory)

    fun setKeyRequestProperty(name: String, value: String) {
        callback.setKeyRequestProperty(name, value)
    }

    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray {
        return callback.executeProvisionRequest(uuid, request)
    }

    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        return callback.executeKeyRequest(uuid, request)
    }
}
