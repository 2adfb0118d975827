/*
 * Hosts the startup screen by injecting dependencies before the base onCreate and setting the
 * inflated startup layout as content. The base-class bind, initialise and offline-click hooks are
 * left empty, and relaunchAppIfNotInitialized always answers false.
 */
package axis.android.sdk.app.startup.ui

import android.os.Bundle
import axis.android.sdk.app.base.BaseAppActivity
import axis.android.sdk.app.databinding.ActivityStartupBinding
import dagger.android.AndroidInjection

class StartupActivity : BaseAppActivity() {
    private lateinit var binding: ActivityStartupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected members are ready before any base-class
        // setup that onCreate starts.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun bind() {
        // do nothing
    }

    override fun initialise() {}

    override fun setOfflineActionClickListener() {}

    override fun setContentViewBinding() {
        binding = ActivityStartupBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun relaunchAppIfNotInitialized(): Boolean {
        // Do nothing
        return false
    }
}
