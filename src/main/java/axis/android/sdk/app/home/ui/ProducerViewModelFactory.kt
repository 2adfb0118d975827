/*
 * ViewModel factory that ignores the requested class and returns the injected provider's object,
 * cast unchecked to T.
 */
package axis.android.sdk.app.home.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ProducerViewModelFactory(private val producer: Provider<*>?) :
    ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return producer!!.get() as T
  }
}
