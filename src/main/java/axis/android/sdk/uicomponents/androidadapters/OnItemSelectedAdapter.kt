package axis.android.sdk.uicomponents.androidadapters

import android.widget.AdapterView

/**
 * An item-selected listener that ignores "nothing selected", so subclasses only handle selections.
 */
abstract class OnItemSelectedAdapter : AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
