/*
 * Function object that tells the engine's nativePipService the video has ended.
 */
package com.renrovo.divamobilelib

internal class SetVideoEndedAction(private val engine: DivaEngine) : () -> Unit {
    override fun invoke() {
        engine.modulesProvider.nativePipService.setVideoEnded()
    }
}
