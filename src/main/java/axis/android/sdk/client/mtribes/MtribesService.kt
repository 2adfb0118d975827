package axis.android.sdk.client.mtribes

import android.app.Application
import axis.android.sdk.client.account.AccountModel
import javax.inject.Singleton

/**
 * The app's link to the experiments client: it holds the shared account model, whose state the
 * experiment props (MtribesProps) describe, and the application context the client starts with.
 */
@Singleton
class MtribesService(
    private val accountModel: AccountModel,
    private val application: Application
)
