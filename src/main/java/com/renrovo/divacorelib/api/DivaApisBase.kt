/*
 * Groups the player, video and general API objects, each created lazily on first use; only the
 * player receives the coroutine scope.
 */
package com.renrovo.divacorelib.api

import com.renrovo.divacorelib.api.general.DivaGeneralApi
import com.renrovo.divacorelib.api.player.DivaPlayerApi
import com.renrovo.divacorelib.api.video.DivaVideoApi
import kotlinx.coroutines.CoroutineScope

@Suppress("MemberVisibilityCanBePrivate", "PropertyName")
open class DivaApisBase(
    val scope: CoroutineScope
)
{
    val player : DivaPlayerApi   by lazy { DivaPlayerApi(scope) }
    val video  : DivaVideoApi    by lazy { DivaVideoApi() }
    val general: DivaGeneralApi  by lazy { DivaGeneralApi() }

    @Suppress("unused")
    open fun dispose()
    {
        // Reading each lazy property here builds any API not yet used before disposing it.
        player.dispose()
        video.dispose()
        general.dispose()
    }
}
