package com.renrovo.divamobilelib.services.providers

/**
 * Suspending helper that forwards a time value into the service's current-time flow.
 */
internal suspend fun MediaPlayerService.emitCurrentTimeForLoad3(time: Long) {
    _currentTimeFlow.emit(time)
}
