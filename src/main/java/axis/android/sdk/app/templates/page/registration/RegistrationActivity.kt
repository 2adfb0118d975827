/*
 * Hosts the registration screen. It wraps the base context with the app locale and injects
 * dependencies. It relaunches the app instead of showing the layout when app state is not
 * initialized. Each user interaction is reported to the application for idle tracking.
 */
package axis.android.sdk.app.templates.page.registration

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import axis.android.sdk.app.databinding.ActivityRegistrationBinding
import axis.android.sdk.app.state.AppStateHelper
import axis.android.sdk.client.util.LocaleHelper
import axis.android.sdk.common.util.InteractionTracker
import axis.android.sdk.uicomponents.UiUtils
import dagger.android.AndroidInjection
import javax.inject.Inject

class RegistrationActivity : AppCompatActivity() {
    @Inject
    lateinit var appStateHelper: AppStateHelper
    private lateinit var binding: ActivityRegistrationBinding

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.attachContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so appStateHelper is set before it is first used.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Returning here skips inflation, so binding stays uninitialized in this case.
        if (appStateHelper.relaunchAppIfNotInitialized(this)) return
        binding = ActivityRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        UiUtils.setStatusBarTransparent(this)
    }
    /**
     * Each touch or key interaction refreshes the last-interaction time, but only when the
     * application implements InteractionTracker.
     */
    override fun onUserInteraction() {
        if (application is InteractionTracker) {
            (application as InteractionTracker).updateLastInteractionTime()
        }
    }

}
