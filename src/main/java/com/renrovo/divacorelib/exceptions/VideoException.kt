package com.renrovo.divacorelib.exceptions

/**
 * A playback failure of the video itself, as opposed to a DRM one.
 */
class VideoException: DivaException {
    public constructor(throwable: Throwable, data: ErrorData) : super(throwable, data)
}
