/*
 * Lists the lifecycle stages posted on the event bus, plus RESTORE.
 */
package axis.android.sdk.client.app

enum class AppLifecycleEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY, RESTORE
}
