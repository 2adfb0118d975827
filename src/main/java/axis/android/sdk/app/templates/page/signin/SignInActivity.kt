package axis.android.sdk.app.templates.page.signin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import axis.android.sdk.app.databinding.ActivitySignInBinding
import axis.android.sdk.app.state.AppStateHelper
import axis.android.sdk.client.util.LocaleHelper
import axis.android.sdk.common.util.InteractionTracker
import axis.android.sdk.uicomponents.UiUtils
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Hosts SignInFragment (activity_sign_in holds it).
 */
class SignInActivity : AppCompatActivity() {
    @Inject
    lateinit var appStateHelper: AppStateHelper
    private lateinit var binding: ActivitySignInBinding

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.attachContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // On relaunch, binding stays uninitialized, so nothing after this line may run.
        if (appStateHelper.relaunchAppIfNotInitialized(this)) return
        binding = ActivitySignInBinding.inflate(layoutInflater)
        setContentView(binding.root)
        UiUtils.setStatusBarTransparent(this)
    }

    /**
     * The Facebook login screen is started for this activity, so its result arrives here and is
     * handed to the fragments, whose view model passes it to the Facebook callback.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onUserInteraction() {
        (application as? InteractionTracker)?.updateLastInteractionTime()
    }
}
