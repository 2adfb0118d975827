/*
 * When invoked, hands the metadata service's old and new extended metadata to the engine, then
 * enables polling only when the engine is not multicam.
 */
package com.renrovo.divamobilelib

internal class FirstVideoMetadataLoadedHandler(private val engine: DivaEngine) : () -> Unit {
    override fun invoke() {
        engine.videoMetadataLoaded(engine.modulesProvider.videoMetadataService.oldVideoMetadataExtended, engine.modulesProvider.videoMetadataService.newVideoMetadataExtended, true)
        engine.modulesProvider.videoMetadataService.canPoll = !engine.isMulticam
    }
}
