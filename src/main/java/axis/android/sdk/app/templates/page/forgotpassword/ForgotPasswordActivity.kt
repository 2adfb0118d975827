/*
 * Shows the forgot-password screen in a context wrapped by LocaleHelper, with a transparent status
 * bar. It first relaunches the app when app state is not initialized, and it reports every user
 * interaction to the application.
 */
package axis.android.sdk.app.templates.page.forgotpassword

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import axis.android.sdk.app.databinding.ActivityForgotPasswordBinding
import axis.android.sdk.app.state.AppStateHelper
import axis.android.sdk.client.util.LocaleHelper
import axis.android.sdk.common.util.InteractionTracker
import axis.android.sdk.uicomponents.UiUtils
import dagger.android.AndroidInjection
import javax.inject.Inject

class ForgotPasswordActivity : AppCompatActivity() {

    private lateinit var binding: ActivityForgotPasswordBinding

    @Inject
    lateinit var appStateHelper: AppStateHelper

    /**
     * The base context is wrapped before it is attached, so this activity's resources come from
     * the wrapped context.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.attachContext(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first, so appStateHelper is set when it is read below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // On a relaunch, onCreate returns before inflating, which leaves binding uninitialized.
        if (appStateHelper.relaunchAppIfNotInitialized(this)) {
            return
        }

        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Make the status bar transparent
        UiUtils.setStatusBarTransparent(this)
    }

    /**
     * The as? cast gives null when the application is not an InteractionTracker, and then no time
     * is recorded.
     */
    override fun onUserInteraction() {
        (application as? InteractionTracker)?.updateLastInteractionTime()
    }
}
