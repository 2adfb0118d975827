/*
 * Wraps RxJava subscription boilerplate for the SDK. Extension functions subscribe relays,
 * Observables and Singles with an error consumer that logs through Xylo, and addTo collects the
 * returned Disposable into a CompositeDisposable so many can be cleared at once. The nested
 * Singles, Observables, Flowables and Completables objects each hold one shared transformer that
 * subscribes on the io scheduler and delivers on the Android main thread. Singles, Observables and
 * Completables also offer a no-op observer whose onError passes the exception to
 * ErrorHandler.logNetworkError. waitTimeObservable races a stream against a timer and relies on
 * the Observables no-op observer.
 */
package com.pelberix.mtclient.sdk

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.pelberix.mtclient.sdk.logs.Xylo
import com.pelberix.mtclient.sdk.networking.ErrorHandler
import io.reactivex.CompletableTransformer
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal object RxUtils {

    private const val RX_ERROR_LOG = "Rx Stream failed with an exception!"

    /**
     * Returns Unit, so it ends a subscribe chain; clearing or disposing the container disposes
     * this subscription too, and adding to an already disposed container disposes it at once.
     */
    internal fun Disposable.addTo(dispos: CompositeDisposable) {
        dispos.add(this)
    }

    /**
     * The log tag is "mtribes:" plus the relay class's simple name; the message is interpolated as
     * is, so a null message prints as "null" after the fixed prefix.
     */
    internal fun <T> BehaviorRelay<T>.subAndLogError(
        onSuccess: Consumer<T>,
        message: String? = null
    ): Disposable =
        subscribe(onSuccess, Consumer { e ->
            Xylo.e(
                "mtribes:${BehaviorRelay::class.java.simpleName}",
                "$RX_ERROR_LOG : $message",
                e
            )
        })

    internal fun <T> PublishRelay<T>.subAndLogError(
        onSuccess: Consumer<T>,
        message: String? = null
    ): Disposable =
        subscribe(onSuccess, Consumer { e ->
            Xylo.e(
                "mtribes:${PublishRelay::class.java.simpleName}",
                "$RX_ERROR_LOG : $message",
                e
            )
        })

    internal fun <T> Observable<T>.subAndLogError(
        onSuccess: Consumer<T>,
        message: String? = null
    ): Disposable =
        subscribe(onSuccess, Consumer { e ->
            Xylo.e("mtribes:${Observable::class.java.simpleName}", "$RX_ERROR_LOG : $message", e)
        })

    internal fun <T> Single<T>.subAndLogError(
        onSuccess: Consumer<T>,
        message: String? = null
    ): Disposable =
        subscribe(onSuccess, Consumer { e ->
            Xylo.e("mtribes:${Single::class.java.simpleName}", "$RX_ERROR_LOG : $message", e)
        })

    /**
     * Forwards the timer's single 0L tick, and any other Long item, without completing; the first
     * non-Long item from stream is forwarded and then completes the result. An error from either
     * source is passed on and also logged by the Observables no-op observer. Disposing the result
     * disposes the merged subscription through setDisposable.
     */
    fun <T> waitTimeObservable(stream: Observable<T>, waitTime: Long, timeUnit: TimeUnit): Observable<Any> =
        Observable.create { emitter ->
            Observable.merge(
                Observable.timer(
                    waitTime,
                    timeUnit
                ),
                stream
            ).doOnNext { o ->
                when (o) {
                    is Long -> emitter.onNext(o)
                    else -> {
                        o?.let { emitter.onNext(it) }
                        // Completing the emitter also disposes the merged subscription, so the
                        // timer and any later stream items stop.
                        emitter.onComplete()
                    }
                }
            }.doOnError(emitter::onError).subscribeWith(Observables.doNothingOnError())
                .let { emitter.setDisposable(it) }
        }

    object Singles {
        /**
         * Success values are dropped; only errors do any work.
         */
        fun <T : Any> doNothingOnError() = object : DisposableSingleObserver<T>() {
            override fun onSuccess(t: T) {}

            override fun onError(exception: Throwable) {
                ErrorHandler.logNetworkError(exception, Xylo)
            }

        }

        /**
         * The cast is unchecked; one transformer serves every T because it only changes threads
         * and never maps items.
         */
        fun <T : Any> setSchedulers(): SingleTransformer<T, T> =
            SingleSchedulers as SingleTransformer<T, T>

        private val SingleSchedulers =
            SingleTransformer<Any, Any> { upstream ->
                upstream
                    .subscribeOn(
                        Schedulers.io()
                    )
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    )
            }
    }

    object Observables {
        fun <T : Any> doNothingOnError() = object : DisposableObserver<T>() {
            override fun onComplete() {}
            override fun onNext(t: T) {}
            override fun onError(exception: Throwable) {
                ErrorHandler.logNetworkError(exception, Xylo)
            }
        }

        fun <T : Any> setSchedulers(): ObservableTransformer<T, T> =
            ObservableSchedulers as ObservableTransformer<T, T>


        private val ObservableSchedulers =
            ObservableTransformer<Any, Any> { upstream ->
                upstream.subscribeOn(
                    Schedulers.io()
                ).observeOn(
                    AndroidSchedulers.mainThread()
                )
            }
    }

    object Flowables {

        fun <T : Any> setSchedulers(): FlowableTransformer<T, T> =
            FlowableSchedulers as FlowableTransformer<T, T>

        private val FlowableSchedulers =
            FlowableTransformer<Any, Any> { upstream ->
                upstream.subscribeOn(
                    Schedulers.io()
                ).observeOn(
                    AndroidSchedulers.mainThread()
                )
            }
    }

    object Completables {

        fun doNothingOnError() = object : DisposableCompletableObserver() {
            override fun onComplete() {}

            override fun onError(exception: Throwable) {
                ErrorHandler.logNetworkError(exception, Xylo)
            }

        }

        /**
         * Completable has no type parameter, so the shared transformer is returned without a cast.
         */
        fun setSchedulers(): CompletableTransformer = CompletableSchedulers

        private val CompletableSchedulers =
            CompletableTransformer { upstream ->
                upstream.subscribeOn(
                    Schedulers.io()
                ).observeOn(
                    AndroidSchedulers.mainThread()
                )
            }
    }

}
