/*
 * Process-wide event bus that links parts of the app without direct references. Each kind of event
 * has its own PublishRelay: producers call a post method that pushes a value onto it, and
 * consumers subscribe to the relay returned by the matching getter. Relays keep no buffer, so a
 * value posted while nobody is subscribed is lost, and a late subscriber sees only later events.
 * Relays also never complete or error. The one shared instance comes from getInstance.
 */
package axis.android.sdk.client.rx;

import android.view.View;

import androidx.core.util.Pair;

import axis.android.sdk.client.app.AppLifecycleEvent;
import axis.android.sdk.client.ui.dialogs.model.ButtonAction;
import axis.android.sdk.client.ui.dialogs.model.MessageDialogUiModel;
import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.common.playback.model.VideoQuality;
import axis.android.sdk.service.model.AccountDevices;
import axis.android.sdk.service.model.Device;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

@SuppressWarnings({"PMD.ClassWithOnlyPrivateConstructorsShouldBeFinal", "PMD.TooManyMethods"})
public class RxEventBus {
    // Created lazily on the first getInstance call and then kept, so every caller shares the same
    // relays.
    private static RxEventBus instance;

    // Value placed on confirmPinResultRelay by postPinConfirmResultOk. Any other string on that
    // relay comes from postPinConfirmResultError, so subscribers tell success apart by comparing
    // with this constant.
    public static final String PIN_CONFIRM_OK = "confirm_ok";
    public static final String CONFIRM_FAILED = "Incorrect PIN";

    private PublishRelay<String> confirmPinResultRelay = PublishRelay.create();
    private PublishRelay<Throwable> showErrorDialogRelay = PublishRelay.create();
    private PublishRelay<Pair<String, String>> showErrorMessageDialogRelay = PublishRelay.create();
    private PublishRelay<Pair<Integer, Integer>> showErrorMessageResDialogRelay = PublishRelay.create();
    private PublishRelay<MessageDialogUiModel> showMessageDialog = PublishRelay.create();
    private PublishRelay<Consumer<Pair<ButtonAction, String>>> showConfirmPinDialogRelay = PublishRelay.create();
    private PublishRelay<Pair<AccountDevices, Action1<Device>>> promptDeregisterSubject = PublishRelay.create();
    private PublishRelay<Consumer<Pair<ButtonAction, String>>> showConfirmPasswordDialogRelay = PublishRelay.create();
    private PublishRelay<Pair<Consumer<Pair<ButtonAction, VideoQuality>>, VideoQuality>> showDownloadQualityDialogRelay = PublishRelay.create();

    // These request relays carry plain strings: a code for chainplay PIN requests, and a position
    // for back-to-home and hard-refresh requests, as the post methods name their parameters.
    private PublishRelay<String> chainplayPinRequest = PublishRelay.create();
    private PublishRelay<String> backToHomeRequest = PublishRelay.create();
    private PublishRelay<String> hardRefreshRequest = PublishRelay.create();
    private PublishRelay<Pair<Boolean, View>> ch1PlayerFocusRequest = PublishRelay.create();
    private PublishRelay<Boolean> ch1PinCancelRequest = PublishRelay.create();
    private PublishRelay<String> itemDetailOverlayAnalyticsRelay = PublishRelay.create();
    private final PublishRelay<AppLifecycleEvent> appLifecycleEventsRelay = PublishRelay.create();

    // implement singleton
    private RxEventBus() {

    }

    // Synchronized so that two threads calling this for the first time at once cannot each build
    // an instance and hand out different relays.
    public static synchronized RxEventBus getInstance() {
        if (instance == null) {
            instance = new RxEventBus();
        }

        return instance;
    }

    // Returned as Observable, so callers of this getter can subscribe but have no accept method to
    // post with. Several getters further down return the PublishRelay type itself, which does
    // allow posting.
    public Observable<Throwable> getShowErrorDialogObservable() {
        return showErrorDialogRelay;
    }

    public Observable<Pair<String, String>> getShowErrorMessageDialogObservable() {
        return showErrorMessageDialogRelay;
    }

    public void postShowErrorDialogEvent(Throwable errorThrowable) {
        showErrorDialogRelay.accept(errorThrowable);
    }

    public void postShowErrorMessageDialogEvent(Pair<String, String> messages) {
        showErrorMessageDialogRelay.accept(messages);
    }

    public void postShowErrorMessageResDialogEvent(Pair<Integer, Integer> messages) {
        showErrorMessageResDialogRelay.accept(messages);
    }

    // Wraps the two ints into a Pair, so both overloads reach the same subscribers of
    // getShowErrorMessageResDialogRelay.
    public void postShowErrorMessageResDialogEvent(int title, int details) {
        showErrorMessageResDialogRelay.accept(new Pair<>(title, details));
    }

    public void postShowDeregisterDeviceDialog(Pair<AccountDevices, Action1<Device>> accountDevicesWithOnDeregisterDeviceAction) {
        promptDeregisterSubject.accept(accountDevicesWithOnDeregisterDeviceAction);
    }

    // Posts to the password relay, which is read through getShowConfirmPasswordDialog. The
    // Consumer is the callback a subscriber can invoke with a ButtonAction and a string.
    public void postShowConfirmDialog(Consumer<Pair<ButtonAction, String>> confirmAction) {
        showConfirmPasswordDialogRelay.accept(confirmAction);
    }

    public void postShowConfirmPinDialog(Consumer<Pair<ButtonAction, String>> confirmAction) {
        showConfirmPinDialogRelay.accept(confirmAction);
    }

    public void postShowMessageDialog(MessageDialogUiModel messageDialogUiModel) {
        showMessageDialog.accept(messageDialogUiModel);
    }

    // The Pair holds, first, the callback taking a ButtonAction and a VideoQuality, and second, a
    // VideoQuality value.
    public void postShowDownloadQualityDialog(Pair<Consumer<Pair<ButtonAction, VideoQuality>>, VideoQuality> dialogAction) {
        showDownloadQualityDialogRelay.accept(dialogAction);
    }

    public void postAppLifecycleEvent(AppLifecycleEvent appLifecycleEvent) {
        appLifecycleEventsRelay.accept(appLifecycleEvent);
    }

    public Observable<String> getConfirmPinResult() {
        return confirmPinResultRelay;
    }

    public void postPinConfirmResultOk() {
        confirmPinResultRelay.accept(PIN_CONFIRM_OK);
    }

    // Shares its relay with postPinConfirmResultOk, so the message must differ from PIN_CONFIRM_OK
    // to be told apart from success.
    public void postPinConfirmResultError(String errorMessage) {
        confirmPinResultRelay.accept(errorMessage);
    }

    public void postChainplayPinRequest(String code) {
        chainplayPinRequest.accept(code);
    }

    public void postBackToHomeRequest(String position) {
        backToHomeRequest.accept(position);
    }

    public void postHardRefreshRequest(String position) {
        hardRefreshRequest.accept(position);
    }

    public void postCh1PlayerFocusRequest(Pair<Boolean,View> focusProperties) {
        ch1PlayerFocusRequest.accept(focusProperties);
    }

    public PublishRelay<Pair<Boolean, View>> getCh1PlayerFocusRequest() {
        return ch1PlayerFocusRequest;
    }

    // Despite the get prefix, this posts isCancelled onto ch1PinCancelRequest, and subscribers
    // read it through getCh1PinCancelRequest.
    public void getCh1PinCloseRequest(Boolean isCancelled) {
        ch1PinCancelRequest.accept(isCancelled);
    }

    public PublishRelay<Pair<AccountDevices, Action1<Device>>> getPromptDeregisterDeviceObservable() {
        return promptDeregisterSubject;
    }

    public PublishRelay<Consumer<Pair<ButtonAction, String>>> getShowConfirmPasswordDialog() {
        return showConfirmPasswordDialogRelay;
    }

    public PublishRelay<Consumer<Pair<ButtonAction, String>>> getShowConfirmPinDialog() {
        return showConfirmPinDialogRelay;
    }

    public PublishRelay<Pair<Consumer<Pair<ButtonAction, VideoQuality>>, VideoQuality>> getShowDownloadQualityDialog() {
        return showDownloadQualityDialogRelay;
    }

    public PublishRelay<String> getChainplayPinRequest() {
        return chainplayPinRequest;
    }

    public PublishRelay<String> getBackToHomeRequest() {
        return backToHomeRequest;
    }

    public PublishRelay<String> getHardRefreshRequest() {
        return hardRefreshRequest;
    }

    public PublishRelay<Pair<Integer, Integer>> getShowErrorMessageResDialogRelay() {
        return showErrorMessageResDialogRelay;
    }

    public PublishRelay<MessageDialogUiModel> getShowMessageDialog() {
        return showMessageDialog;
    }

    public PublishRelay<Boolean> getCh1PinCancelRequest() {
        return ch1PinCancelRequest;
    }


    // Exposed only as Observable, with postAppLifecycleEvent as the single way in. This is also
    // the only relay field declared final.
    public Observable<AppLifecycleEvent> getAppLifecycleEvents() {
        return appLifecycleEventsRelay;
    }

    // Forwards an analytics string to subscribers of getItemDetailOverlayAnalyticsEvents, and it
    // is dropped if none are subscribed.
    public void postItemDetailOverlayAnalyticsEvent(String analyticsData) {
        itemDetailOverlayAnalyticsRelay.accept(analyticsData);
    }

    public Observable<String> getItemDetailOverlayAnalyticsEvents() {
        return itemDetailOverlayAnalyticsRelay;
    }
}
