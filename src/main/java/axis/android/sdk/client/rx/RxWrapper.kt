/*
 * Adapts callback-based RequestHandler calls into RxJava Single and Completable streams. Each
 * conversion starts the handler only when something subscribes. It then passes the callback result
 * to the emitter unless the subscription is already disposed, and it cancels the handler on
 * dispose. The singleOf and completableOf wrappers expose the same conversions without extension
 * syntax.
 */
package axis.android.sdk.client.rx

import com.renrovo.android.iam.core.models.RequestHandler
import com.renrovo.android.iam.core.models.ResultCallback

import io.reactivex.Completable
import io.reactivex.Single

object RxWrapper {

    /**
     * The JVM name is needed because the extension below also compiles to
     * toRxSingle(RequestHandler), and the two would clash.
     */
    @JvmName("singleOf")
    fun <T : Any> toRxSingle(handler: RequestHandler<T>): Single<T> = handler.toRxSingle()

    @JvmName("completableOf")
    fun <T : Any> toRxCompletable(handler: RequestHandler<T>): Completable = handler.toRxCompletable()

    /**
     * Extension to convert RequestHandler into Single
     */
    fun <T : Any> RequestHandler<T>.toRxSingle(): Single<T> {
        // Single.create runs this block once per subscription, so two subscribers trigger two
        // separate execute calls.
        val single = Single.create<T> { emitter ->
            if (!emitter.isDisposed) {
                this.execute(object : ResultCallback<T> {
                    override fun onSuccess(response: T) {
                        // A callback may arrive after the subscriber disposed, so delivery is
                        // skipped then.
                        if (!emitter.isDisposed) {
                            emitter.onSuccess(response)
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        if (!emitter.isDisposed) {
                            emitter.onError(throwable)
                        }
                    }

                })
            }
        }.doOnDispose {
            // Runs only when downstream disposes, not after a normal success or error, so finished
            // requests are not cancelled.
            this.cancel()
        }
        return single
    }

    /**
     * Extension to convert RequestHandler into Completable
     */
    fun <T : Any> RequestHandler<T>.toRxCompletable(): Completable {
        val completable = Completable.create { emitter ->
            if (!emitter.isDisposed) {
                this.execute(object : ResultCallback<T> {
                    override fun onSuccess(response: T) {
                        if (!emitter.isDisposed) {
                            // The response value is dropped; only the success or failure outcome
                            // is forwarded.
                            emitter.onComplete()
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        if (!emitter.isDisposed) {
                            emitter.onError(throwable)
                        }
                    }
                })
            }
        }.doOnDispose {
            this.cancel()
        }
        return completable
    }

}
