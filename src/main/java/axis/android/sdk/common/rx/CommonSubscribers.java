/*
 * Builds throwaway RxJava observers for Flowable, Maybe, Observable, Completable and Single
 * sources, each kind in its own nested holder. Every factory method returns a fresh anonymous
 * disposable observer. That observer either hands only the terminal error to a caller-supplied
 * Action1 or ignores every signal, so values and completion are dropped unless a method says
 * otherwise. Because each call makes a new instance, callers should get one per subscribe instead
 * of sharing one observer across sources.
 */
package axis.android.sdk.common.rx;

import axis.android.sdk.common.objects.functional.Action1;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Common Rx disposable subscribers
 * Inherit base subscriber with default implementation, override only relevant methods
 */

public final class CommonSubscribers {

    private CommonSubscribers() {
    }

    /**
     * Observers for backpressured Flowable sources; the nested classes have private constructors
     * and are used only through their static methods.
     */
    public static final class Flowables {

        private Flowables() {
        }

        /**
         * The action runs once, with the throwable that ended the stream; items and completion are
         * dropped. A null action is not checked here and only fails with a NullPointerException
         * when an error actually arrives.
         */
        public static <T> DisposableSubscriber<T> listenToError(final Action1<Throwable> error) {
            return new DisposableSubscriber<T>() {
                @Override
                public void onError(Throwable throwable) {
                    // Handling the error here keeps it from reaching RxJava's global error
                    // handler.
                    error.call(throwable);
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onNext(T val) {
                }
            };
        }

        /**
         * All three signals are empty, so a failure is swallowed silently; use this only where the
         * error has no effect on the caller.
         */
        public static <T> DisposableSubscriber<T> doNothingOnError() {
            return new DisposableSubscriber<T>() {
                @Override
                public void onNext(T t) {
                }

                @Override
                public void onError(Throwable throwable) {
                }

                @Override
                public void onComplete() {
                }
            };
        }
    }

    /**
     * A Maybe ends with exactly one of onSuccess, onComplete or onError, so at most one of these
     * callbacks fires per subscription.
     */
    public static final class Maybes {

        private Maybes() {
        }

        /**
         * Both a found value and an empty completion are ignored; only the error reaches the
         * action.
         */
        public static <T> DisposableMaybeObserver<T> listenToError(final Action1<Throwable> error) {
            return new DisposableMaybeObserver<T>() {

                @Override
                public void onError(Throwable throwable) {
                    error.call(throwable);
                }

                @Override
                public void onSuccess(T t) {
                }

                @Override
                public void onComplete() {
                }
            };
        }

        /**
         * Neither the value, the empty case nor a failure produces any effect.
         */
        public static <T> DisposableMaybeObserver<T> doNothingOnError() {
            return new DisposableMaybeObserver<T>() {
                @Override
                public void onSuccess(T t) {

                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onComplete() {

                }
            };
        }
    }

    /**
     * Same shape as the Flowable observers, but for Observable sources, which have no
     * backpressure.
     */
    public static final class Observables {

        private Observables() {
        }

        /**
         * Every onNext item and the completion are discarded; the action sees only the terminating
         * throwable.
         */
        public static <T> DisposableObserver<T> listenToError(final Action1<Throwable> error) {
            return new DisposableObserver<T>() {
                @Override
                public void onError(Throwable throwable) {
                    error.call(throwable);
                }

                @Override
                public void onNext(T t) {

                }

                @Override
                public void onComplete() {

                }
            };
        }

        /**
         * Consumes the stream purely for its side effects and drops any error.
         */
        public static <T> DisposableObserver<T> doNothingOnError() {
            return new DisposableObserver<T>() {
                @Override
                public void onNext(T t) {

                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onComplete() {

                }
            };
        }
    }

    /**
     * Completables carry no value, so only onComplete and onError need handling.
     */
    public static final class Completables {

        private Completables() {
        }

        /**
         * Completion is ignored, so the action is the only way a caller learns anything from this
         * observer.
         */
        public static DisposableCompletableObserver listenToError(final Action1<Throwable> error) {
            return new DisposableCompletableObserver() {
                @Override
                public void onError(Throwable throwable) {
                    error.call(throwable);
                }

                @Override
                public void onComplete() {

                }
            };
        }

        /**
         * Both completion and failure are swallowed.
         */
        public static DisposableCompletableObserver doNothingOnError() {
            return new DisposableCompletableObserver() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable throwable) {

                }
            };
        }
    }

    /**
     * A Single ends with either onSuccess or onError, never both.
     */
    public static final class Singles {

        private Singles() {
        }

        /**
         * The success value is discarded; the action runs only on failure.
         */
        public static <T> DisposableSingleObserver<T> listenToError(final Action1<Throwable> error) {
            return new DisposableSingleObserver<T>() {

                @Override
                public void onError(Throwable throwable) {
                    error.call(throwable);
                }

                @Override
                public void onSuccess(T val) {
                }
            };
        }

        /**
         * Ignores both the result and any failure.
         */
        public static <T> DisposableSingleObserver<T> doNothingOnError() {
            return new DisposableSingleObserver<T>() {
                @Override
                public void onSuccess(T t) {

                }

                @Override
                public void onError(Throwable throwable) {

                }
            };
        }

        /**
         * Exactly one of the two actions runs per subscription: success receives the emitted
         * value, error receives the throwable. Neither is null-checked, so passing null fails only
         * when that branch fires.
         */
        public static <T> DisposableSingleObserver<T> listenToSuccessAndError(final Action1<T> success, final Action1<Throwable> error) {
            return new DisposableSingleObserver<T>() {

                @Override
                public void onSuccess(T val) {
                    success.call(val);
                }

                @Override
                public void onError(Throwable throwable) {
                    error.call(throwable);
                }
            };
        }
    }
}
