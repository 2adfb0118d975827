/*
 * Sets the contract between a sign-in screen and its view model: a page view, relays that publish
 * success States and error messages, the current State, SSO details, lifecycle hooks and analytics
 * events.
 */
package axis.android.sdk.app.templates.page.signin

import android.content.Context
import android.content.Intent
import android.view.View

import axis.android.sdk.service.model.SingleSignOnRequest

import com.renrovo.scale.analytics.definition.event.UserEvent
import com.jakewharton.rxrelay2.PublishRelay

interface SigninViewModel {

    fun loadSigninPage(context: Context): View

    fun retrieveSuccessSubject(): PublishRelay<State>

    fun retrieveErrorSubject(): PublishRelay<String>

    fun retrieveState(): State

    fun getEmailAddress(): String

    fun getCurrentSSOProvider(): SingleSignOnRequest.ProviderEnum?

    fun linkAccountWithSso()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onClose()

    fun createUserEvent(type: UserEvent.Type)
}
