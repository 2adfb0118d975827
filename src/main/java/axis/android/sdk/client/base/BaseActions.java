/*
 * Gives action classes one route for reporting failures to analytics: the throwable goes into an
 * AnalyticsUiModel, which is handed to the injected AnalyticsActions.
 */
package axis.android.sdk.client.base;

import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.AnalyticsUiModel;

public class BaseActions {

    private final AnalyticsActions analyticsActions;

    public BaseActions(AnalyticsActions analyticsActions) {
        this.analyticsActions = analyticsActions;
    }

    protected void onError(Throwable e, AnalyticsUiModel uiModel) {
        // A null model is replaced by an empty one so the error event is still sent.
        if (uiModel == null) {
            uiModel = new AnalyticsUiModel();
        }
        analyticsActions.createErrorEvent(uiModel.throwable(e));
    }

}
