/*
 * Contract between the registration fragment and its view model: the page view, the success and
 * error relays, the current state used to interpret emissions, and analytics events.
 */
package axis.android.sdk.app.templates.page.registration

import android.content.Context
import android.view.View
import com.renrovo.scale.analytics.definition.event.UserEvent
import com.jakewharton.rxrelay2.PublishRelay

interface RegistrationViewModel {

    fun loadRegistrationPage(context: Context): View

    fun onClose()

    fun retrieveSuccessSubject(): PublishRelay<State>

    fun retrieveErrorSubject(): PublishRelay<String>

    fun retrieveState(): State

    fun createUserEvent(type: UserEvent.Type): Unit
}
