/*
 * Holds a single value of any type, including null, in data.
 */
package axis.android.sdk.common.model

class ObjectWrapper<O>(val data: O)
