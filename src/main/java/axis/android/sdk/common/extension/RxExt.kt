/*
 * RxJava 2 helpers that log subscription errors through AxisLogger and turn a nullable value into
 * an Observable. They also dispose only when needed and run upstream work on the IO scheduler
 * while delivering to the Android main thread.
 */
package axis.android.sdk.common.extension

import axis.android.sdk.common.log.AxisLogger

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Shared error handler, so a stream's error goes to the logger instead of being left unhandled by
 * subscribeBy.
 */
private val onLogError: (Throwable) -> Unit = { AxisLogger.instance().e("Error occurred", it) }

fun <T : Any> Observable<T>.subscribeLogError(onNext: (T) -> Unit): Disposable {
    return subscribeBy(onError = onLogError, onNext = onNext)
}

fun <T> T.toObservable(): Observable<T> {
    // A null receiver yields a stream that completes without emitting, and any other value is
    // emitted once.
    return if (this == null) Observable.empty<T>() else Observable.just(this)
}

fun Disposable?.safeDispose() {
    if (this != null && !isDisposed) {
        dispose()
    }
}

fun <T> Observable<T>.applySchedulers(): Observable<T> = this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.applySchedulers(): Single<T> = this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun Completable.applySchedulers(): Completable = this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
