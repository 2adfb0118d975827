/*
 * Mutable pairing of a resolved PageRoute with its NavEntry.
 */
package axis.android.sdk.navigation.api

import axis.android.sdk.service.model.NavEntry

class NavBarPageRoute(

        var pageRoute: PageRoute,
        var navEntry: NavEntry
)
