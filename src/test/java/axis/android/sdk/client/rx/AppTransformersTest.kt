package axis.android.sdk.client.rx

import axis.android.sdk.client.base.exception.AxisApiException
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response

/**
 * Unwrapping Retrofit responses: bodies pass on, error bodies become service errors on the stream.
 */
class AppTransformersTest {

    @Test
    fun aFailedResponseBecomesAServiceErrorAndAnEmptySuccessJustCompletes() {
        val failed = Response.error<String>(403, """{"code":1,"message":"Access token expired"}"""
            .toResponseBody("application/json".toMediaType()))

        val error = Observable.just(failed).compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
            .test().errors().single() as AxisApiException
        assertEquals("Access token expired", error.message)
        assertEquals(1, error.axisServiceError.serviceError.code)
        assertEquals(403, error.axisServiceError.responseCode)

        Observable.just(Response.success<String>(204, null))
            .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
            .test().assertNoValues().assertComplete()
        Single.just(Response.success("config"))
            .compose(AppTransformers.Singles.unWrapResponseWithErrorOnStream())
            .test().assertValue("config")
    }
}
