package axis.android.sdk.client.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import axis.android.sdk.client.content.ContentActions;

import com.renrovo.scale.analytics.definition.event.AppEvent;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

/**
 * <pre>
 *    Service for intercept the event of app is closed/swiped,
 *    we create an APP_CLOSED AppEvent when the task is removed.
 * </pre>
 */
public class AppClosedEventService extends Service {

    @Inject
    ContentActions contentActions;

    @Override
    public void onCreate() {
        super.onCreate();
        // contentActions stays unset until this call returns, so nothing before it may use the
        // field.
        AndroidInjection.inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound. Returning null refuses every binding client.
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        contentActions.getAnalyticsActions().createAppEvent(AppEvent.Type.APP_CLOSED);
        // The service has no further work once the closed event is created, so it stops itself.
        stopSelf();
    }
}
