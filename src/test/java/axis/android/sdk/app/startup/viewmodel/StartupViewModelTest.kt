package axis.android.sdk.app.startup.viewmodel

import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.startup.ui.StartupFragment
import axis.android.sdk.app.startup.viewmodel.StartupViewModel.State
import axis.android.sdk.client.base.exception.ScaleLegalNotAcceptedException
import axis.android.sdk.client.base.network.NoConnectivityException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The startup view model comes out of the component that MainApplication builds (on the host's key
 * store, with no server), and reports the state the startup screen acts on.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class])
class StartupViewModelTest {

    private fun startupViewModel(): StartupViewModel {
        val fragment = StartupFragment()
        (RuntimeEnvironment.getApplication() as MainApplication).androidInjector().inject(fragment)
        return fragment.viewModelFactory.create(StartupViewModel::class.java)
    }

    /**
     * One test, because the app is created once per process: a second creation in the same sandbox
     * finds the client flavour already set.
     */
    @Test
    @AppHost.NoServer
    fun aFirstLaunchStartsAtDefaultAndFailuresBecomeTheStatesTheStartupScreenShows() {
        val viewModel = startupViewModel()
        assertEquals(State.Default, viewModel.state)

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
