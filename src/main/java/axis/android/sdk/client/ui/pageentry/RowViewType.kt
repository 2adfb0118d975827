/*
 * Marks row view type values; discarded after compilation, never kept at runtime.
 */
package axis.android.sdk.client.ui.pageentry

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class RowViewType
