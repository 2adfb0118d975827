/*
 * Private top-level integer constants, one for each of the twelve numbers in HttpResponseCode,
 * including 9999; nothing outside this file can read them.
 */
package axis.android.sdk.common.network

private val CONSTANT_NUMBER_400 = 400
private val CONSTANT_NUMBER_404 = 404
private val CONSTANT_NUMBER_500 = 500
private val CONSTANT_NUMBER_401 = 401
private val CONSTANT_NUMBER_403 = 403
private val CONSTANT_NUMBER_409 = 409
private val CONSTANT_NUMBER_415 = 415
private val CONSTANT_NUMBER_200 = 200
private val CONSTANT_NUMBER_204 = 204
private val CONSTANT_NUMBER_520 = 520
private val CONSTANT_NUMBER_410 = 410
private val CONSTANT_NUMBER_9999 = 9999
