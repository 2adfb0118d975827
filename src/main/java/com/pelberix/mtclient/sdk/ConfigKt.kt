package com.pelberix.mtclient.sdk

import com.jakewharton.rxrelay2.PublishRelay

/**
 * Config.update pushes each applied change here for any subscribers.
 */
internal val configChange: PublishRelay<ConfigChange> = PublishRelay.create<ConfigChange>()
