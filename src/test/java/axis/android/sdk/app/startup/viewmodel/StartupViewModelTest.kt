package axis.android.sdk.app.startup.viewmodel

import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.startup.ui.StartupFragment
import axis.android.sdk.app.startup.viewmodel.StartupViewModel.State
import axis.android.sdk.client.base.exception.ScaleLegalNotAcceptedException
import axis.android.sdk.client.base.network.NoConnectivityException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The startup view model comes out of the component that MainApplication builds, and reports the
 * state the startup screen acts on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class StartupViewModelTest {

    private fun startupViewModel(): StartupViewModel {
        val fragment = StartupFragment()
        (RuntimeEnvironment.getApplication() as MainApplication).androidInjector().inject(fragment)
        return fragment.viewModelFactory.create(StartupViewModel::class.java)
    }

    @Test
    fun aFirstLaunchStartsAtDefault() {
        assertEquals(State.Default, startupViewModel().state)
    }

    @Test
    fun failuresBecomeTheStatesTheStartupScreenShows() {
        val viewModel = startupViewModel()
        val messages = mutableListOf<String>()
        viewModel.errorSubject.subscribe { messages.add(it) }

        viewModel.onError(NoConnectivityException())
        assertEquals(State.Offline, viewModel.state)
        viewModel.onError(ScaleLegalNotAcceptedException())
        assertEquals(State.ScalePolicyNotAccepted, viewModel.state)
        viewModel.onError(IllegalStateException("config rejected"))
        assertEquals(State.UnknownError, viewModel.state)
        assertEquals("config rejected", messages.last())
    }
}
