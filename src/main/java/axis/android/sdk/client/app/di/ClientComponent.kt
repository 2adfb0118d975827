/*
 * Declares the entry point that injects a PageViewModel's dependencies.
 */
package axis.android.sdk.client.app.di

import axis.android.sdk.client.ui.page.PageViewModel

interface ClientComponent {
    fun inject(viewModel: PageViewModel)
}
