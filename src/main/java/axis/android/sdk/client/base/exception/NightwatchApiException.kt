/*
 * Plain exception carrying only the message the caller supplies, with no cause.
 */
package axis.android.sdk.client.base.exception

class NightwatchApiException(message: String) : Exception(message)
