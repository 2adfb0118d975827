/*
 * Names a callback that receives the selected Joda LocalDate.
 */
package axis.android.sdk.uicomponents.widget

import org.joda.time.LocalDate

typealias OnDateSelectedListener = (LocalDate) -> Unit
