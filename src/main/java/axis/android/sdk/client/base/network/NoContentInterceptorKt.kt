/*
 * Status codes NoContentInterceptor uses: 204 and 205 are rewritten to 200.
 */
package axis.android.sdk.client.base.network

const val SUCCESS_CODE = 200

const val SUCCESS_CODE_WITH_MESSAGE = 204

const val SUCCESS_CODE_WITH_RESET_CONTENT = 205
