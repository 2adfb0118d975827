/*
 * Gives service-backed view models a shared way to report outcomes. Subclasses call messageSuccess
 * or messageError, which record the tag as the current state and emit on a success or error relay
 * that observers subscribe to. Errors are also logged. Failures that arrive as Throwables go
 * through handleError to the ResponseWrapper the subclass supplies.
 */
package axis.android.sdk.client.ui.base;

import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.base.network.ResponseWrapper;
import axis.android.sdk.client.base.viewmodel.BaseViewModel;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.network.ConnectivityModel;

import com.jakewharton.rxrelay2.PublishRelay;

/**
 * Base view model class that handles service response and error messages.
 */
public abstract class BaseServiceViewModel<T> extends BaseViewModel {

    /**
     * PublishRelay keeps no replay, so a subscriber only sees messages accepted after it
     * subscribes; anything emitted earlier is lost to it.
     */
    protected final PublishRelay<T> successSubject = PublishRelay.create();
    protected final PublishRelay<String> errorSubject = PublishRelay.create();

    protected final ConnectivityModel connectivityModel;
    /**
     * Holds the last tag passed to messageSuccess, messageError or setState. It is null until one
     * of them runs.
     */
    private T state;

    public BaseServiceViewModel(ConnectivityModel connectivityModel) {
        this.connectivityModel = connectivityModel;
    }

    public abstract ResponseWrapper provideResponseHandler();

    public void messageSuccess(T tag) {
        // The state is set before emitting, so a subscriber that reads getState inside its
        // callback sees this tag.
        state = tag;
        successSubject.accept(tag);
    }

    public void messageError(String error, T tag) {
        // The tag is stored but not emitted, and only the error text goes to errorSubject.
        // Subscribers must call getState to learn which tag the error belongs to.
        state = tag;
        AxisLogger.instance().e(error);
        errorSubject.accept(error);
    }

    public void handleError(Throwable e, AnalyticsUiModel error) {
        // provideResponseHandler is called on each error, so the subclass decides per call which
        // ResponseWrapper handles it.
        provideResponseHandler().handleError(e, error);
    }

    public PublishRelay<T> getSuccessSubject() {
        return successSubject;
    }

    public PublishRelay<String> getErrorSubject() {
        return errorSubject;
    }

    public PublishRelay<ConnectivityModel.State> getConnectivityUpdates() {
        return connectivityModel.getConnectivityChangesRelay();
    }

    public boolean isOnline() {
        // Any state other than CONNECTED counts as offline.
        return connectivityModel.getState() == ConnectivityModel.State.CONNECTED;
    }

    public T getState() {
        return state;
    }

    public void setState(T state) {
        this.state = state;
    }
}
