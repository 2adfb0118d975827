/*
 * Registers, with dagger.android, each app activity that receives @Inject fields. Every
 * @ContributesAndroidInjector method makes Dagger generate a subcomponent and an injector factory
 * keyed on the method's return type. The method names play no part in this. The annotations list
 * no extra modules, so each activity sees only the bindings of the component that includes this
 * module.
 */
package axis.android.sdk.app.di

import axis.android.sdk.app.debug.DebugPreferencesActivity
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.player.LinearPlayerActivity
import axis.android.sdk.app.player.PlayerActivity
import axis.android.sdk.app.player.diva.DivaPlayerActivity
import axis.android.sdk.app.profile.ui.SwitchProfileActivity
import axis.android.sdk.app.startup.ui.StartupActivity
import axis.android.sdk.app.templates.page.forgotpassword.ForgotPasswordActivity
import axis.android.sdk.app.templates.page.registration.RegistrationActivity
import axis.android.sdk.app.templates.page.scale.ui.ScaleTermsAndPrivacyActivity
import axis.android.sdk.app.templates.page.signin.SignInActivity
import axis.android.sdk.chromecast.ExpandedControllerActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * An activity class absent from this list has no injector factory in the graph, so dagger.android
 * injection of it fails. Changing an activity's class means updating its entry here.
 */
@Module
abstract class ActivityBindingsModule {

    @ContributesAndroidInjector
    abstract fun mainActivity(): MainActivity

    @ContributesAndroidInjector
    abstract fun playerActivity(): PlayerActivity

    @ContributesAndroidInjector
    abstract fun scaleTermsAndPrivacyActivity(): ScaleTermsAndPrivacyActivity

    @ContributesAndroidInjector
    abstract fun linearPlayerActivity(): LinearPlayerActivity

    /**
     * Activities from other packages, such as this cast controller screen, are bound here in the
     * same way as the app's own activities.
     */
    @ContributesAndroidInjector
    abstract fun expandedControllerActivity(): ExpandedControllerActivity

    @ContributesAndroidInjector
    abstract fun startupActivity(): StartupActivity

    @ContributesAndroidInjector
    abstract fun signInActivity(): SignInActivity

    @ContributesAndroidInjector
    abstract fun registrationActivity(): RegistrationActivity

    @ContributesAndroidInjector
    abstract fun forgotPasswordActivity(): ForgotPasswordActivity

    @ContributesAndroidInjector
    abstract fun divaPlayerActivity(): DivaPlayerActivity

    /**
     * Supplies the activityViewModel and chromecastHelper fields that DebugPreferencesActivity
     * uses during an environment change.
     */
    @ContributesAndroidInjector
    abstract fun debugPreferencesActivity(): DebugPreferencesActivity

    @ContributesAndroidInjector
    abstract fun switchProfileActivity(): SwitchProfileActivity

}
