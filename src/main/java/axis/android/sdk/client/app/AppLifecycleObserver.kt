/*
 * Turns lifecycle callbacks into AppLifecycleEvent values posted on the RxEventBus singleton, and
 * records app and user analytics events alongside create, resume and stop. The isFirstRun flag
 * ties onCreate to the resume that follows it. That first resume posts only RESUME, while each
 * later resume first posts RESTORE and records APP_RESTORED. Every analytics call is made before
 * the matching bus event is posted.
 */
package axis.android.sdk.client.app

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.rx.RxEventBus

import com.renrovo.scale.analytics.definition.event.AppEvent
import com.renrovo.scale.analytics.definition.event.UserEvent

import javax.inject.Singleton

/**
 * Observes the application lifecycle, posting each [AppLifecycleEvent] on the event bus
 * and triggering the matching app analytics events.
 */
@Singleton
class AppLifecycleObserver(private val analyticsActions: AnalyticsActions) :
    DefaultLifecycleObserver {
    /**
     * True only from onCreate until the next onResume.
     */
    private var isFirstRun = false

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        isFirstRun = true
        analyticsActions.createAppEvent(AppEvent.Type.APP_STARTED)
        analyticsActions.createUserEvent(UserEvent.Type.USER_IDENTIFIED, null)
        postLifecycleEvent(AppLifecycleEvent.CREATE)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        postLifecycleEvent(AppLifecycleEvent.START)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // For example, create, start and resume post CREATE, START and RESUME; a later stop, start
        // and resume post STOP, START, RESTORE and RESUME.
        if (!isFirstRun) {
            analyticsActions.createAppEvent(AppEvent.Type.APP_RESTORED)
            postLifecycleEvent(AppLifecycleEvent.RESTORE)
        }
        // Cleared after the check so that every later resume counts as a restore.
        isFirstRun = false
        postLifecycleEvent(AppLifecycleEvent.RESUME)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        postLifecycleEvent(AppLifecycleEvent.PAUSE)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        analyticsActions.createAppEvent(AppEvent.Type.APP_SUSPENDED)
        postLifecycleEvent(AppLifecycleEvent.STOP)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        postLifecycleEvent(AppLifecycleEvent.DESTROY)
    }

    private fun postLifecycleEvent(event: AppLifecycleEvent) {
        RxEventBus.getInstance().postAppLifecycleEvent(event)
    }
}
