package axis.android.sdk.common.rx;

import axis.android.sdk.common.objects.functional.Action;

import io.reactivex.Completable;
import io.reactivex.CompletableTransformer;
import io.reactivex.FlowableTransformer;
import io.reactivex.MaybeTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Rx transformers for setting schedulers and running a clean-up action on termination.
 *
 */

public class RxUtils {

    private RxUtils() {
    }

    /**
     * Used to generate a completable timer. Useful for dealing with releated UI behaviour on Android.
     *
     * @param delayMills - the delay in milli seconds until the next action happens
     * @return a completable
     */
    public static Completable createDelayCompletable(int delayMills) {
        // The timer fires on the Android main thread, so whatever is chained after it can touch
        // views directly.
        return Completable.timer(delayMills, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
    }

    public static final class Flowables {

        private Flowables() {
        }

        /**
         * Transformer that subscribes on the io scheduler and notifies on the main thread
         */
        public static <T> FlowableTransformer<T, T> setSchedulers() {
            // subscribeOn starts the upstream work on the io pool, and observeOn moves downstream
            // events to the main thread. Apply this with compose() after any blocking operators.
            return flowable -> flowable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        /**
         * Transformer to handle complete and error event
         */
        public static <T> FlowableTransformer<T, T> cleanUp(Action action) {
            // The action runs on error or completion but not on dispose, so a cancelled stream
            // skips it. It runs on whichever thread delivers the event.
            return flowable -> flowable
                    .doOnError(throwable -> action.call())
                    .doOnComplete(action::call);
        }
    }


    public static final class Maybes {
        private Maybes() {
        }

        public static <T> MaybeTransformer<T, T> setSchedulers() {
            return maybe -> maybe.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        /**
         * Transformer to handle complete and error event
         */
        public static <T> MaybeTransformer<T, T> cleanUp(Action action) {
            // For a Maybe, doOnComplete fires only on completion without a value. A successful
            // value triggers the action through doOnSuccess.
            return maybe -> maybe
                    .doOnError(throwable -> action.call())
                    .doOnSuccess(t -> action.call())
                    .doOnComplete(action::call);
        }
    }

    public static final class Observables {
        private Observables() {
        }

        public static <T> ObservableTransformer<T, T> setSchedulers() {
            return observable -> observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        public static <T> ObservableTransformer<T, T> cleanUp(Action action) {
            return observable -> observable
                    .doOnError(throwable -> action.call())
                    .doOnComplete(action::call);
        }
    }

    public static final class Singles {
        private Singles() {
        }

        public static <T> SingleTransformer<T, T> setSchedulers() {
            return single -> single.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        public static <T> SingleTransformer<T, T> cleanUp(Action action) {
            // A Single never completes, so success stands in for completion here.
            return single -> single
                    .doOnError(throwable -> action.call())
                    .doOnSuccess(tResponse -> action.call());
        }
    }

    public static final class Completables {
        private Completables() {
        }

        public static CompletableTransformer setSchedulers() {
            return completable -> completable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        public static CompletableTransformer cleanUp(Action action) {
            return completable -> completable
                    .doOnError(throwable -> action.call())
                    .doOnComplete(action::call);
        }
    }
}
