/*
 * Pairs a selectable value with the label shown for it.
 */
package axis.android.sdk.client.ui.pageentry.cs

data class CsHeaderOption<T>(val key: T, val label: String)
